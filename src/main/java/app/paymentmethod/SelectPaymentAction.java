/*
 * Zero-argument action, used as the click of an OtherPaymentItem, that sets the transaction's
 * selected method to the stored one and fires a refresh.
 */
package app.paymentmethod;

import core.Unit;
import functions.Action;
import internal.Lambda;
import payment.PaymentMethod;

public final class SelectPaymentAction extends Lambda implements Action {
    public final PaymentViewModel viewModel;
    public final PaymentMethod method;

    public SelectPaymentAction(PaymentViewModel viewModel, PaymentMethod method) {
        super(0);
        this.viewModel = viewModel;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel viewModel = this.viewModel;
        viewModel.transactionModel.selectedMethod = method;
        // Firing after the assignment lets observers of the trigger see the updated method.
        viewModel.refreshTrigger.setValue(null);
        return Unit.INSTANCE;
    }
}
