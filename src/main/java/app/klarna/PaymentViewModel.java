/*
 * Holds the state of a Klarna payment screen. It exposes event streams for payment parameters,
 * confirm, cancel, success and errors, plus the button text, a button-enabled flag and a loading
 * flag. The constructor takes one of two paths. If the transaction model's d is set, it places a
 * wrapped KlarnaRegisterAction in registerResult and returns. Otherwise it sets the button text to
 * the confirm-pay string with the amount and starts StartTokenRequestCoroutine through dw.f_2.d.
 */
package app.klarna;

import app.interop.q2_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

import app.observer.r_2;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.exception.TransactionException;

import com.klarna.mobile.sdk.api.KlarnaLoggingLevel;
import com.klarna.mobile.sdk.api.KlarnaMobileSDKCommon;

import payment2.o_2;

import payment.xml.v_2;

import app.ui4.b1_2;

import app.ui5.k_2;

import ys.u_2;

public final class PaymentViewModel extends ViewModel {

    public final y7.g_2<TransactionException> errorEvent;

    public final k0_2<r_2> registerResult;
    public final o_2 transactionModel;

    public final y7.g_2<PaymentParameters> paymentParamsEvent = new y7.g_2<>();
    public final y7.g_2<u_2> confirmEvent = new y7.g_2<>();
    public final y7.g_2<u_2> cancelEvent = new y7.g_2<>();
    public final y7.g_2<u_2> successEvent = new y7.g_2<>();
    /**
     * loading and buttonEnabled are both created holding FALSE.
     */
    public final k0_2<Boolean> loading = new k0_2<>(Boolean.FALSE);

    public final k0_2<Boolean> buttonEnabled = new k0_2<>(Boolean.FALSE);

    public final k0_2<k_2> buttonText = new k0_2<>();

    public PaymentViewModel(o_2 transactionModel) {
        super();
        mt.k_2.h("transactionModel", transactionModel);
        this.transactionModel = transactionModel;
        y7.g_2<TransactionException> singleEventLiveData = new y7.g_2<>();
        this.errorEvent = singleEventLiveData;
        this.registerResult = new k0_2<>();
        // The Klarna SDK logging level is only configured once per process
        if (!ej.b_2.K) {
            KlarnaMobileSDKCommon.Companion.setLoggingLevel(KlarnaLoggingLevel.Off);
            ej.b_2.K = true;
        }
        // On this path the button text is never set and no token request is started.
        if (transactionModel.d != null) {
            v_2 networking6 = a.a_2.a_5;
            this.registerResult.l(b1_2.i(new KlarnaRegisterAction(this)));
            return;
        }
        j.k_2 payment = transactionModel.j;
        // j must be present whenever d is absent; it goes to mt.k_2.e before its g is read.
        mt.k_2.e(payment);
        // payment.g is the only format argument to the confirm_pay_amount_button string.
        final y7.e_2 formattedStringResource = new y7.e_2(R.string.confirm_pay_amount_button, new Object[]{payment.g});
        k0_2<k_2> buttonTextData = this.buttonText;
        buttonTextData.j(formattedStringResource);
        dw.f_2.d(q2_2.Q(this), null, 0, new StartTokenRequestCoroutine(this, null), 3);
    }

    /**
     * The cancel action of the token request's error dialogs. Like the other dialog actions it
     * clears registerResult first, then it fires cancelEvent with no payload.
     */
    public final void cancel() {
        this.registerResult.l(null);
        this.cancelEvent.l(null);
    }
}
