/*
 * Turns a failed authentication in the credit card flow into an error event. When invoked, it
 * clears the pending authentication request and publishes an AuthenticationException built from
 * the stored cause and the card's scheme.
 */
package payment.ui;

import ch.datatrans.payment.exception.AuthenticationException;

import payment.CardScheme;

public final class AuthenticationErrorAction extends mt.l_2 implements lt.a_2 {

    public final CreditCardFlowViewModel viewModel;

    public final Exception cause;

    public AuthenticationErrorAction(CreditCardFlowViewModel viewModel, Exception cause, String message) {
        super(0);
        this.viewModel = viewModel;
        this.cause = cause;
    }

    @Override
    public final Object invoke() {
        CreditCardFlowViewModel creditCardFlowViewModel = this.viewModel;
        creditCardFlowViewModel.authenticationRequest.l(null);
        // The scheme is read from the current card input at the moment of invocation, not when the
        // action was created.
        CardScheme cardScheme = creditCardFlowViewModel.cardInput.scheme;
        mt.k_2.e(cardScheme);
        Exception cause = this.cause;
        AuthenticationException exception = new AuthenticationException(cause, cardScheme);
        creditCardFlowViewModel.authenticationError.l(exception);
        return ys.u_2.a;
    }
}
