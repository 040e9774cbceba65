/*
 * When invoked, it passes null to the view model's registerResult and then reports a
 * TechnicalException to errorEvent, stating that registering a saved Klarna payment method is not
 * supported. The exception is tagged with the KLARNA method and has no cause attached. The action
 * returns u_2.a.
 */
package app.klarna;

import ch.datatrans.payment.exception.TechnicalException;

import payment.e_2;

import lt.a_2;

import mt.l_2;

import ys.u_2;

public final class KlarnaRegisterAction extends l_2 implements a_2 {
    public final PaymentViewModel viewModel;

    public KlarnaRegisterAction(PaymentViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel qoqaRealTimePayment7 = this.viewModel;
        qoqaRealTimePayment7.registerResult.l(null);
        e_2 klarnaMethod = e_2.KLARNA;
        String transactionText = qoqaRealTimePayment7.transactionModel.m;
        TechnicalException technicalException7 = new TechnicalException("Registering a Klarna saved payment method is not supported.", null, klarnaMethod);
        qoqaRealTimePayment7.errorEvent.l(technicalException7);
        return u_2.a;
    }
}
