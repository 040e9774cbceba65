/*
 * A zero-argument action whose type picks what invoke does with the stored target and payload.
 * Type 0 reports an AuthorizationException on an AuthorizationViewModel, and type 1 clears a
 * TransactionViewModel's validation error and then reports a TechnicalException on it. Any other
 * value sends the payload string as a JSON body to the client's tokenization URL and converts the
 * reply with GatewayClient.toResponse. Every throwable, checked ones included, leaves invoke
 * unchanged through sneakyThrow.
 */
package app.payment.callbacks;

import ch.datatrans.payment.exception.AuthorizationException;
import ch.datatrans.payment.exception.TechnicalException;

import functions.Action;

import gateway.Endpoint;
import gateway.GatewayClient;

import java.io.Serializable;
import java.net.URL;

import jvm.Intrinsics;
import jvm.Lambda;

import lang.Unit;

import text.Charsets;

import tracking.CheckoutTracker;

import app.observer.TransactionViewModel;

public final class PaymentActionRunner extends Lambda implements Action {

    public final int type;
    public final Object target;
    public final Serializable payload;

    public PaymentActionRunner(int type, Serializable payload, Object target) {
        super(0);
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.type;
            Serializable serializable = this.payload;
            Object obj = this.target;
            // Target and payload must match the classes each branch casts to, or the resulting
            // ClassCastException is passed on.
            switch (i) {
                case 0:
                    AuthorizationViewModel viewModel = (AuthorizationViewModel) obj;
                    AuthorizationException exception = (AuthorizationException) serializable;
                    viewModel.resultLiveData.l(null);
                    viewModel.errorEvent.l(exception);
                    return Unit.INSTANCE;
                case 1:
                    TransactionViewModel transactionViewModel = (TransactionViewModel) obj;
                    TechnicalException technicalException = (TechnicalException) serializable;
                    transactionViewModel.validationError.l(null);
                    transactionViewModel.exceptionEvent.l(technicalException);
                    return Unit.INSTANCE;
                default:
                    GatewayClient client = (GatewayClient) obj;
                    String body = (String) serializable;
                    Endpoint service = client.endpoint;
                    service.getClass();
                    // concat adds no separator, so the API base must end with a slash for
                    // "v1/tokenizations/" to become a path under it; a malformed result throws a
                    // MalformedURLException.
                    URL url = new URL(service.getApiBaseUrl().concat("v1/tokenizations/"));
                    byte[] bytes = body.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue("this as java.lang.String).getBytes(charset)", bytes);
                    return GatewayClient.toResponse(
                            CheckoutTracker.send(
                                    url,
                                    null,
                                    "application/json",
                                    bytes,
                                    true));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler treats the branch as ended.
        throw (T) thrown;
    }
}
