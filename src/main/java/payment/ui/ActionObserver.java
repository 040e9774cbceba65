/*
 * Handles one observed value per call; kind, fixed at construction, selects both the target's
 * expected type and the reaction. Kind 0 shows or hides an error on a checkout fragment's payment
 * view model, and kind 1 posts a FragmentRunnable on the date field and delays focus on it. Kind 2
 * sets or clears a logo message, kind 3 links an alias view model to a payment request, and any
 * other kind opens a URL. Each branch casts target and value, so a mismatched pair fails with
 * ClassCastException.
 */
package payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.l0_2;

import cardform.DateCvvFragment;
import cardform.FragmentRunnable;
import app.ui.tasks.CardNumberFragment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;

import app.payment.RequestMapper;

import paypal.ui.PayPalFragment;

import app.observer.ErrorModel;

// Observer whose handling is chosen by kind and applied to target.
public final class ActionObserver implements l0_2 {
    /**
     * Any value other than 0 to 3 takes the default branch, which expects a
     * TransactionSheetActivity target.
     */
    public final int kind;
    public final Object target;

    public ActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) obj2;
                ErrorModel errorModel = (ErrorModel) obj;
                int i = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                // A null ErrorModel clears the error through hideError; any non-null one is shown.
                if (errorModel != null) {
                    checkoutFragment2.getPaymentViewModel().showError(errorModel);
                    return;
                } else {
                    checkoutFragment2.getPaymentViewModel().hideError();
                    return;
                }
            case 1:
                DateCvvFragment dateCvvFragment = (DateCvvFragment) obj2;
                int i2 = DateCvvFragment.INITIAL_STATE;
                mt.k_2.h("this$0", dateCvvFragment);
                View view = dateCvvFragment.dateInput;
                // Kind 1 ignores the received value. dateInput is checked for null before each
                // read, and a null field goes to mt.k_2.p followed by a throw.
                if (view == null) {
                    mt.k_2.p("dateInput");
                    throw null;
                }
                view.post(new FragmentRunnable(0, dateCvvFragment));
                PlaceholderTextField placeholderTextField = dateCvvFragment.dateInput;
                if (placeholderTextField == null) {
                    mt.k_2.p("dateInput");
                    throw null;
                }
                RequestMapper.focusWithDelay(placeholderTextField, 500L);
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) obj2;
                Integer num = (Integer) obj;
                int i3 = CardNumberFragment.INITIAL_STATE;
                mt.k_2.h("this$0", cardNumberFragment);
                // A non-null Integer is used as a string resource id: it is set on logoMessage,
                // shown with visibility 0 (VISIBLE), and announced for accessibility through f0()
                // after d0() resolves it. A null value empties the text and hides the view with 8
                // (GONE).
                if (num != null) {
                    TextView textView = cardNumberFragment.logoMessage;
                    if (textView == null) {
                        mt.k_2.p("logoMessage");
                        throw null;
                    }
                    textView.setText(num.intValue());
                    TextView textView2 = cardNumberFragment.logoMessage;
                    if (textView2 == null) {
                        mt.k_2.p("logoMessage");
                        throw null;
                    }
                    textView2.setVisibility(0);
                    cardNumberFragment.f0().announceForAccessibility(cardNumberFragment.d0().getString(num.intValue()));
                    return;
                }
                TextView textView3 = cardNumberFragment.logoMessage;
                if (textView3 == null) {
                    mt.k_2.p("logoMessage");
                    throw null;
                }
                textView3.setText("");
                TextView textView4 = cardNumberFragment.logoMessage;
                if (textView4 == null) {
                    mt.k_2.p("logoMessage");
                    throw null;
                }
                textView4.setVisibility(8);
                return;
            case 3:
                PayPalFragment payPalFragment = (PayPalFragment) obj2;
                String it = (String) obj;
                int i4 = PayPalFragment.INITIAL_STATE;
                mt.k_2.h("this$0", payPalFragment);
                // The alias view model gets its request from the same view model it is then
                // attached to; the string value itself is not read.
                payPalFragment.getAliasViewModel().setRequest(payPalFragment.getPayPalViewModel().paymentRequest);
                payPalFragment.getAliasViewModel().attach(payPalFragment.getPayPalViewModel());
                return;
            default:
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) obj2;
                String url = (String) obj;
                int i5 = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                mt.k_2.g("url", url);
                // The URL is parsed into a Uri and opened with an ACTION_VIEW intent started for a
                // result, which comes back under request code 2222.
                Uri parse = Uri.parse(url);
                mt.k_2.g("parse(this)", parse);
                transactionSheetActivity.startActivityForResult(new Intent("android.intent.action.VIEW", parse), 2222);
                return;
        }
    }
}
