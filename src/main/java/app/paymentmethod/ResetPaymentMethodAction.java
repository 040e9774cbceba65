/*
 * Zero-argument action that makes the stored method the transaction's selected method and then
 * fires the view model's refresh trigger.
 */
package app.paymentmethod;

import core.Unit;
import functions.Action;
import internal.Lambda;
import payment.PaymentMethod;

public final class ResetPaymentMethodAction extends Lambda implements Action {
    public final PaymentViewModel viewModel;
    public final PaymentMethod method;

    public ResetPaymentMethodAction(PaymentViewModel viewModel, PaymentMethod method) {
        super(0);
        this.viewModel = viewModel;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel viewModel = this.viewModel;
        // Assigning before setValue means anything reacting to the refresh reads the new
        // selection.
        viewModel.transactionModel.selectedMethod = method;
        viewModel.refreshTrigger.setValue(null);
        return Unit.INSTANCE;
    }
}
