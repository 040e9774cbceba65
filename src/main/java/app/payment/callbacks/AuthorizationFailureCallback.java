/*
 * Holds a view model and an authorization exception so the failure can be reported later: invoke
 * first clears resultLiveData with null, then posts the exception on errorEvent, and returns Unit
 * as a zero-argument function.
 */
package app.payment.callbacks;

import ch.datatrans.payment.exception.AuthorizationException;

import functions.Action;

import jvm.Lambda;

import lang.Unit;

public final class AuthorizationFailureCallback extends Lambda implements Action {
    public final AuthorizationViewModel viewModel;
    public final AuthorizationException exception;

    public AuthorizationFailureCallback(
            AuthorizationViewModel authorizationViewModel, AuthorizationException authorizationException
    ) {
        super(0);
        this.viewModel = authorizationViewModel;
        this.exception = authorizationException;
    }

    @Override
    public final Object invoke() {
        AuthorizationViewModel authorizationViewModel = this.viewModel;
        authorizationViewModel.resultLiveData.l(null);
        authorizationViewModel.errorEvent.l(this.exception);
        return Unit.INSTANCE;
    }
}
