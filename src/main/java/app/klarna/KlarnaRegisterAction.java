package app.klarna;

import ch.datatrans.payment.exception.TechnicalException;

import payment.e_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Used when the transaction model has d set. Registering a saved Klarna method is always refused.
 */
public final class KlarnaRegisterAction extends Lambda implements Function0 {
    public final PaymentViewModel viewModel;

    public KlarnaRegisterAction(PaymentViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        PaymentViewModel qoqaRealTimePayment7 = this.viewModel;
        // Clears registerResult before it posts the TechnicalException on errorEvent.
        qoqaRealTimePayment7.registerResult.l(null);
        e_2 klarnaMethod = e_2.KLARNA;
        String transactionText = qoqaRealTimePayment7.transactionModel.m;
        TechnicalException technicalException7 = new TechnicalException("Registering a Klarna saved payment method is not supported.", null, klarnaMethod);
        qoqaRealTimePayment7.errorEvent.l(technicalException7);
        return Unit.INSTANCE;
    }
}
