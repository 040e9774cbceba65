/*
 * Applies LiveData updates by caseId: starting a checkout process, binding the pay button text,
 * showing or clearing Klarna errors, and opening the Melrivel flow. It also shows a connection
 * error in the payment dialog and sets loading on the transaction sheet. Each case casts the
 * shared owner and value to its own types. Cases 0 to 4 have their own branches, and any other
 * value uses the transaction sheet branch.
 */
package payment.ui;

import android.app.Activity;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.card.CreditCardFragment;
import app.flow.ChoiceSource;
import app.dialog.PaymentDialogFragment;
import app.klarna.KlarnaPaymentFragment;
import app.observer.BaseActivity;
import app.observer.CardInputViewModel;
import app.observer.ErrorModel;
import app.ui5.TextResolver;
import app.melrivel.MelrivelFragment;
import app.twintflow.MelrivelListener;
import app.twintflow.MelrivelPaymentFragment;
import app.payment.RequestMapper;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

public final class LoadingObserver implements Observer {

    public final Object owner;
    public final int caseId;

    public LoadingObserver(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.owner;
                ChoiceSource source = (ChoiceSource) value;
                int checkoutMarker = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                // Loading is turned on first. Then process is stored on the view model before
                // processEvent is set, so anything reacting to the event finds the new process in
                // place.
                checkoutFragment2.getSheetViewModel().setLoading(true);
                CardInputViewModel cardInputViewModel = checkoutFragment2.getSheetViewModel();
                mt.k_2.g("process", source);
                cardInputViewModel.process = source;
                cardInputViewModel.processEvent.l(null);
                return;
            case 1:
                CreditCardFragment creditCardFragment = (CreditCardFragment) this.owner;
                TextResolver textResolver = (TextResolver) value;
                int creditCardMarker = CreditCardFragment.INIT_MARKER;
                mt.k_2.h("this$0", creditCardFragment);
                // The pay button must be bound; if it is null, mt.k_2.p runs and
                // NullPointerException is thrown.
                Button button = creditCardFragment.payButton;
                if (button != null) {
                    RequestMapper.bindText(button, textResolver);
                    return;
                } else {
                    mt.k_2.p("payButton");
                    throw null;
                }
            case 2:
                KlarnaPaymentFragment klarnaPaymentFragment = (KlarnaPaymentFragment) this.owner;
                ErrorModel errorModel = (ErrorModel) value;
                int klarnaMarker = KlarnaPaymentFragment.INIT_MARKER;
                mt.k_2.h("this$0", klarnaPaymentFragment);
                if (errorModel != null) {
                    // collapsePending is a one-shot flag: the first error after it is set posts
                    // false to expanded and clears the flag, so later errors leave the sheet's
                    // expansion alone.
                    if (klarnaPaymentFragment.collapsePending) {
                        klarnaPaymentFragment.collapsePending = false;
                        klarnaPaymentFragment.getSheetViewModel().expanded.j(Boolean.FALSE);
                    }
                    klarnaPaymentFragment.getSheetViewModel().showError(errorModel);
                    return;
                }
                // A null ErrorModel clears any error shown earlier.
                klarnaPaymentFragment.getSheetViewModel().clearError();
                return;
            case 4:
                PaymentDialogFragment dialogFragment = (PaymentDialogFragment) this.owner;
                ys.u_2 dialogUnit = (ys.u_2) value;
                int dialogMarker = PaymentDialogFragment.INIT_MARKER;
                mt.k_2.h("this$0", dialogFragment);
                // The unit value carries no data; each emission shows the connection-retry
                // message.
                dialogFragment.showMessage(R.string.error_message_connection_retry);
                return;
            case 3:
                MelrivelPaymentFragment melrivelPaymentFragment = (MelrivelPaymentFragment) this.owner;
                String code = (String) value;
                int melrivelMarker = MelrivelPaymentFragment.INIT_MARKER;
                mt.k_2.h("this$0", melrivelPaymentFragment);
                MelrivelListener listener = melrivelPaymentFragment.getListener();
                // c0() supplies the activity that both the helper fragment and the fragment
                // transaction below use.
                Activity activity = melrivelPaymentFragment.c0();
                MelrivelFragment melrivelFragment = melrivelPaymentFragment.melrivelFragment;
                melrivelFragment.listener = listener;
                melrivelFragment.code = code;
                melrivelFragment.activity = activity;
                // All four fields are set before the add below, so the fragment already holds them
                // when the scheduled transaction runs.
                melrivelFragment.active = true;
                // The fragment is added without a container, under the tag "melrivel_fragment".
                // commit() only schedules the transaction, so it runs later.
                activity.getFragmentManager().beginTransaction().add(melrivelFragment, "melrivel_fragment").commit();
                return;
            default:
                // Reached for caseId 5 and any other unlisted value; the owner is used through its
                // BaseActivity type.
                BaseActivity sheetActivity = (TransactionSheetActivity) this.owner;
                Boolean showLoading = (Boolean) value;
                int sheetMarker = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", sheetActivity);
                CardInputViewModel sheetViewModel = sheetActivity.getViewModel();
                mt.k_2.g("showLoading", showLoading);
                sheetViewModel.setLoading(showLoading);
        }
    }
}
