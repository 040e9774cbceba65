/*
 * Dispatches LiveData updates by caseId: starting a checkout request, a call on the card form's
 * insets controller, rebuilding the card-scheme logo row, restarting a Klarna request, closing the
 * PayPal sheet, and showing or clearing errors on the transaction sheet. Each case casts owner and
 * value to its own types. Cases 0 to 4 have their own branches, and every other caseId uses the
 * transaction sheet branch.
 */
package payment.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.card.CreditCardFragment;
import app.klarna.KlarnaPaymentFragment;
import app.observer.BaseActivity;
import app.observer.ErrorModel;
import app.observer.TransactionViewModel;
import payment2.PaymentRequest;
import paypal.ui.PayPalFragment;
import app.ui.tasks.CardNumberFragment;
import app.payment.RequestMapper;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import f5.z2_2;

import java.util.List;

public final class ObjectResultObserver implements Observer {

    public final Object owner;
    public final int caseId;

    public ObjectResultObserver(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.owner;
                PaymentRequest paymentRequest = (PaymentRequest) value;
                int checkoutMarker = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                TransactionViewModel transactionViewModel = (TransactionViewModel) checkoutFragment2.registrationViewModel.getValue();
                mt.k_2.g("it", paymentRequest);
                // The observed request itself is passed on, unlike the Klarna case, which uses the
                // request from the fragment's arguments.
                transactionViewModel.handleRequest(paymentRequest);
                return;
            case 1:
                CreditCardFragment creditCardFragment = (CreditCardFragment) this.owner;
                int creditCardMarker = CreditCardFragment.INIT_MARKER;
                mt.k_2.h("this$0", creditCardFragment);
                z2_2 insetsController = creditCardFragment.insetsController;
                // The controller must be set; if it is null, mt.k_2.p runs and the method ends by
                // throwing NullPointerException.
                if (insetsController == null) {
                    mt.k_2.p("insetsController");
                    throw null;
                }
                insetsController.a.a();
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) this.owner;
                List<Number> logos = (List) value;
                int cardNumberMarker = CardNumberFragment.INIT_MARKER;
                mt.k_2.h("this$0", cardNumberFragment);
                ViewGroup viewGroup = cardNumberFragment.logosView;
                if (viewGroup == null) {
                    mt.k_2.p("logosView");
                    throw null;
                }
                // Old logos are removed first, so the row mirrors only the latest list; an empty
                // list leaves the row empty.
                viewGroup.removeAllViews();
                mt.k_2.g("logos", logos);
                for (Number number : logos) {
                    int resId = number.intValue();
                    ImageView imageView = new ImageView(cardNumberFragment.s());
                    // Each logo is 30 x 20 dp with 2 dp on both sides, so adjacent logos sit 4 dp
                    // apart; three logos take 3 x 34 = 102 dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RequestMapper.dpToPx(30), RequestMapper.dpToPx(20));
                    layoutParams.leftMargin = RequestMapper.dpToPx(2);
                    layoutParams.rightMargin = RequestMapper.dpToPx(2);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(resId);
                    ViewGroup logosView = cardNumberFragment.logosView;
                    // logosView is read and null-checked again before each add inside the loop.
                    if (logosView != null) {
                        logosView.addView(imageView);
                    } else {
                        mt.k_2.p("logosView");
                        throw null;
                    }
                }
                // After the logos change, the current input value from the view model is rendered
                // again.
                cardNumberFragment.renderInput(cardNumberFragment.getViewModel().input.e());
                return;
            case 3:
                KlarnaPaymentFragment klarnaPaymentFragment = (KlarnaPaymentFragment) this.owner;
                ys.u_2 klarnaUnit = (ys.u_2) value;
                int klarnaMarker = KlarnaPaymentFragment.INIT_MARKER;
                mt.k_2.h("this$0", klarnaPaymentFragment);
                ((TransactionViewModel) klarnaPaymentFragment.transactionViewModel.getValue()).handleRequest(klarnaPaymentFragment.getArgs().request);
                return;
            case 4:
                PayPalFragment payPalFragment = (PayPalFragment) this.owner;
                ys.u_2 payPalUnit = (ys.u_2) value;
                int payPalMarker = PayPalFragment.INIT_MARKER;
                mt.k_2.h("this$0", payPalFragment);
                payPalFragment.getSheetViewModel().close();
                return;
            default:
                BaseActivity activity = (TransactionSheetActivity) this.owner;
                ErrorModel errorModel = (ErrorModel) value;
                int sheetMarker = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", activity);
                // A null ErrorModel clears the error; a non-null one is shown on the activity's
                // view model.
                if (errorModel != null) {
                    activity.getViewModel().showError(errorModel);
                } else {
                    activity.getViewModel().clearError();
                }
        }
    }
}
