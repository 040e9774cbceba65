/*
 * Zero-argument action that selects the method at a fixed index of a list, then fires the refresh
 * trigger.
 */
package app.paymentmethod;

import core.Unit;
import functions.Action;
import internal.Lambda;
import payment.PaymentMethod;

import java.util.List;

public final class SelectPaymentByIndexAction extends Lambda implements Action {
    public final PaymentViewModel viewModel;
    public final List<PaymentMethod> methods;
    public final int position;

    public SelectPaymentByIndexAction(PaymentViewModel viewModel, List<? extends PaymentMethod> methods, int position) {
        super(0);
        this.viewModel = viewModel;
        this.methods = (List<PaymentMethod>) methods;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel viewModel = this.viewModel;
        // The lookup happens on each invoke rather than at construction, so it reflects the list's
        // contents at that moment; for example, position 1 of [A, B] selects B, and an index
        // outside the list throws IndexOutOfBoundsException.
        viewModel.transactionModel.selectedMethod = methods.get(position);
        viewModel.refreshTrigger.setValue(null);
        return Unit.INSTANCE;
    }
}
