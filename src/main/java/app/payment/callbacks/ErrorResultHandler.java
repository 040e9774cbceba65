/*
 * A zero-argument action whose type picks one of two follow-ups. Type 0 clears an
 * AuthorizationViewModel's result and retries authorize with the stored PaymentRequest. Every
 * other type clears a PaymentErrorViewModel's result and posts the stored exception, as a
 * TransactionException, on its error event.
 */
package app.payment.callbacks;

import androidx.lifecycle.c1_2;

import ch.datatrans.payment.exception.AuthenticationException;
import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.TransactionException;

import functions.Action;

import jvm.Lambda;

import lang.Unit;

import payment2.PaymentRequest;

import payment.CardScheme;

import wallet.PaymentErrorViewModel;

public final class ErrorResultHandler extends Lambda implements Action {

    public final int type;
    public final c1_2 callbacks;
    public final Object input;

    public ErrorResultHandler(c1_2 callbacks, Object input, int type) {
        super(0);
        this.type = type;
        this.callbacks = callbacks;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object input = this.input;
        BackendException backendException = null;
        c1_2 callbacks = this.callbacks;
        // callbacks and input are cast inside each branch, so if a type does not match their
        // runtime classes, the call fails with a ClassCastException.
        switch (type) {
            case 0:
                AuthorizationViewModel authorizationViewModel = (AuthorizationViewModel) callbacks;
                authorizationViewModel.resultLiveData.l(null);
                authorizationViewModel.authorize((PaymentRequest) input);
                break;
            default:
                PaymentErrorViewModel paymentErrorViewModel = (PaymentErrorViewModel) callbacks;
                paymentErrorViewModel.resultLiveData.l(null);
                Exception exception = (Exception) input;
                TransactionException transactionException;
                // A TransactionException passes through unchanged; any other exception, a
                // BackendException included, is wrapped in an AuthenticationException tagged
                // CardScheme.SAMSUNG_PAY.
                if (exception instanceof TransactionException) {
                    transactionException = (TransactionException) exception;
                } else {
                    if (exception instanceof BackendException) {
                        backendException = (BackendException) exception;
                    }

                    if (backendException == null || backendException.E == null) {
                        String fallbackMessage = paymentErrorViewModel.options.fallbackMessage;
                    }

                    transactionException = new AuthenticationException(exception, CardScheme.SAMSUNG_PAY);
                }
                paymentErrorViewModel.errorEvent.l(transactionException);
                break;
        }
        return Unit.INSTANCE;
    }
}
