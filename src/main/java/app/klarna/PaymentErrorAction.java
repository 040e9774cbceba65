/*
 * When invoked, it passes null to the view model's registerResult and then reports a generic
 * TechnicalException, tagged with the KLARNA method, to errorEvent. The exception captured at
 * construction is kept as the cause. The action returns u_2.a.
 */
package app.klarna;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.exception.TechnicalException;

import payment.e_2;

import lt.a_2;

import mt.l_2;

import ys.u_2;

public final class PaymentErrorAction extends l_2 implements a_2 {
    public final PaymentViewModel viewModel;
    public final Exception exception;

    public PaymentErrorAction(PaymentViewModel viewModel, Exception exception) {
        super(0);
        this.viewModel = viewModel;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel qoqaRealTimePayment8 = this.viewModel;
        qoqaRealTimePayment8.registerResult.l(null);
        Exception exception4 = this.exception;
        BackendException backendException4 = exception4 instanceof BackendException ? (BackendException) exception4 : null;
        if (backendException4 == null || backendException4.E == null) {
            String qoqaSpannable = qoqaRealTimePayment8.transactionModel.m;
        }
        // The reported exception is the same whatever the captured exception's type: a
        // BackendException, with or without E set, still produces this generic message. Only the
        // cause differs.
        TechnicalException technicalException8 = new TechnicalException("An unexpected error occurred", exception4, e_2.KLARNA);
        qoqaRealTimePayment8.errorEvent.l(technicalException8);
        return u_2.a;
    }
}
