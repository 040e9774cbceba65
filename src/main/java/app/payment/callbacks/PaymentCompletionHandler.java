/*
 * Retries authorization later: invoke clears the view model's resultLiveData with null, then calls
 * authorize with the stored PaymentRequest, and returns Unit. ErrorResultHandler with type 0 runs
 * the same steps.
 */
package app.payment.callbacks;

import functions.Action;

import jvm.Lambda;

import lang.Unit;

import payment2.PaymentRequest;

public final class PaymentCompletionHandler extends Lambda implements Action {
    public final AuthorizationViewModel viewModel;
    public final PaymentRequest request;

    public PaymentCompletionHandler(AuthorizationViewModel authorizationViewModel, PaymentRequest paymentRequest) {
        super(0);
        this.viewModel = authorizationViewModel;
        this.request = paymentRequest;
    }

    @Override
    public final Object invoke() {
        AuthorizationViewModel authorizationViewModel = this.viewModel;
        authorizationViewModel.resultLiveData.l(null);
        authorizationViewModel.authorize(this.request);
        return Unit.INSTANCE;
    }
}
