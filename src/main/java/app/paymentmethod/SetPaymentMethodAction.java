/*
 * Zero-argument action that stores a payment option on the transaction through setOption, marks it
 * as chosen with optionSelected, and fires the refresh trigger.
 */
package app.paymentmethod;

import core.Unit;
import functions.Action;
import internal.Lambda;
import payment.PaymentOptionHolder;

public final class SetPaymentMethodAction extends Lambda implements Action {
    public final PaymentViewModel viewModel;
    public final PaymentOptionHolder method;

    public SetPaymentMethodAction(PaymentViewModel viewModel, PaymentOptionHolder method) {
        super(0);
        this.viewModel = viewModel;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel viewModel = this.viewModel;
        viewModel.transactionModel.setOption(method);
        // The flag is set on every invoke, before the refresh, so observers always see an option
        // marked as chosen.
        viewModel.transactionModel.optionSelected = true;
        viewModel.refreshTrigger.setValue(null);
        return Unit.INSTANCE;
    }
}
