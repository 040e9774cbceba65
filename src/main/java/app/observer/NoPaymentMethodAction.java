package app.observer;

import ch.datatrans.payment.exception.TechnicalException;

import lt.Function0;
import mt.Lambda;
import ys.Unit;

/**
 * Clears dismissAction first, then reports a TechnicalException through errorEvent, always in that
 * order.
 */
public final class NoPaymentMethodAction extends Lambda implements Function0 {
    public final TransactionViewModel viewModel;

    public NoPaymentMethodAction(TransactionViewModel transactionViewModel) {
        super(0);
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Object invoke() {
        TransactionViewModel transactionViewModel = this.viewModel;
        transactionViewModel.dismissAction.l(null);
        transactionViewModel.errorEvent.j(new TechnicalException("No payment method available", null, null, 14));
        return Unit.a;
    }
}
