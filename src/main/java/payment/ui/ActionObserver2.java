/*
 * Routes LiveData updates to one of six screens. The screen is chosen by the caseId given at
 * construction, along with the owner the value acts on. onChanged casts both owner and value to
 * the types each case expects, so a caseId must be paired with a matching owner and LiveData type;
 * a mismatch fails with ClassCastException at the first change. Cases 0 to 4 handle checkout, CVV
 * visibility, Klarna errors, PayPal errors and the payment dialog. Every other caseId falls
 * through to the transaction sheet activity.
 */
package payment.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.card.CreditCardFragment;
import app.dialog.PaymentDialogFragment;
import app.klarna.KlarnaPaymentFragment;
import app.observer.ErrorModel;
import app.observer.TransactionViewModel;
import payment2.PaymentRequest;
import paypal.ui.PayPalFragment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.exception.TransactionException;

public final class ActionObserver2 implements Observer {

    /**
     * Screen the selected case acts on; its runtime type must match what that case casts it to.
     */
    public final Object owner;
    /**
     * Selects the branch in onChanged: 0 to 4 each have their own case, and any other value uses
     * the default branch.
     */
    public final int caseId;

    public ActionObserver2(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.owner;
                ys.u_2 checkoutUnit = (ys.u_2) value;
                int checkoutMarker = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                // Loading is switched off before the emptiness check, so the spinner stops whether
                // or not the sheet then closes.
                checkoutFragment2.getSheetViewModel().setLoading(false);
                // When r().G() is empty the sheet is closed; otherwise it stays open with loading
                // already cleared.
                if (checkoutFragment2.r().G().isEmpty()) {
                    checkoutFragment2.getSheetViewModel().close();
                    return;
                }
                return;
            case 1:
                CreditCardFragment creditCardFragment = (CreditCardFragment) this.owner;
                Boolean visible = (Boolean) value;
                int creditCardMarker = CreditCardFragment.INIT_MARKER;
                mt.k_2.h("this$0", creditCardFragment);
                View cvvContainer = creditCardFragment.cvvContainer;
                // If cvvContainer is unset, mt.k_2.p runs and the method ends by throwing
                // NullPointerException, so this case must not fire before the view is bound.
                if (cvvContainer == null) {
                    mt.k_2.p("cvvContainer");
                    throw null;
                }
                mt.k_2.g("isVisible", visible);
                // 0 and 8 are View.VISIBLE and View.GONE, so false also removes the container's
                // space from the layout.
                cvvContainer.setVisibility(visible.booleanValue() ? 0 : 8);
                return;
            case 2:
                KlarnaPaymentFragment klarnaPaymentFragment = (KlarnaPaymentFragment) this.owner;
                TransactionException e = (TransactionException) value;
                int klarnaMarker = KlarnaPaymentFragment.INIT_MARKER;
                mt.k_2.h("this$0", klarnaPaymentFragment);
                TransactionViewModel transactionViewModel = (TransactionViewModel) klarnaPaymentFragment.transactionViewModel.getValue();
                PaymentRequest paymentRequest = klarnaPaymentFragment.getArgs().request;
                mt.k_2.g("exception", e);
                // The error is handed over together with the original request from the fragment's
                // arguments.
                transactionViewModel.handleError(paymentRequest, e);
                return;
            case 3:
                PayPalFragment payPalFragment = (PayPalFragment) this.owner;
                ErrorModel errorModel = (ErrorModel) value;
                int payPalMarker = PayPalFragment.INIT_MARKER;
                mt.k_2.h("this$0", payPalFragment);
                // A null ErrorModel is the signal to clear an error shown earlier.
                if (errorModel != null) {
                    payPalFragment.getSheetViewModel().showError(errorModel);
                } else {
                    payPalFragment.getSheetViewModel().clearError();
                }
                return;
            case 4:
                PaymentDialogFragment dialogFragment = (PaymentDialogFragment) this.owner;
                ys.u_2 dialogUnit = (ys.u_2) value;
                int dialogMarker = PaymentDialogFragment.INIT_MARKER;
                mt.k_2.h("this$0", dialogFragment);
                dialogFragment.l0(false, false);
                return;
            default:
                // Reached for caseId 5 and any other unlisted value; the unit-typed value carries
                // no data and only triggers M().
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) this.owner;
                ys.u_2 sheetUnit = (ys.u_2) value;
                int sheetMarker = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                transactionSheetActivity.M();
        }
    }
}
