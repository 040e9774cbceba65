/*
 * Zero-argument action that sets both the selected method and the payment request on the
 * transaction, then fires the refresh trigger.
 */
package app.paymentmethod;

import payment2.PaymentRequest;
import core.Unit;
import functions.Action;
import internal.Lambda;
import payment.PaymentMethod;
import transaction.TransactionRequest;

public final class SelectPaymentMethodAction extends Lambda implements Action {
    public final PaymentViewModel viewModel;
    public final PaymentMethod method;
    public final PaymentRequest request;

    public SelectPaymentMethodAction(PaymentViewModel viewModel, PaymentMethod method, PaymentRequest request) {
        super(0);
        this.viewModel = viewModel;
        this.method = method;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel viewModel = this.viewModel;
        TransactionRequest transaction = viewModel.transactionModel;
        transaction.selectedMethod = method;
        // The request is always overwritten, so a null request clears any earlier one; both fields
        // are set before the trigger fires, so observers see them together.
        transaction.paymentRequest = request;
        viewModel.refreshTrigger.setValue(null);
        return Unit.INSTANCE;
    }
}
