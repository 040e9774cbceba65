/*
 * Applies LiveData updates to one of five screens chosen by caseId, casting the shared owner and
 * value to the types that case expects. The cases pass loading state to the checkout sheet, resize
 * the CVV field, close the Klarna sheet, and hand PayPal transaction errors to the transaction
 * view model. Any caseId other than 0 to 3 goes to the transaction sheet activity, so a mismatched
 * owner fails with ClassCastException.
 */
package payment.ui;

import androidx.lifecycle.Observer;

import app.card.CreditCardFragment;
import app.klarna.KlarnaPaymentFragment;
import app.observer.CardInputViewModel;
import app.observer.TransactionViewModel;
import payment2.PaymentRequest;
import paypal.ui.PayPalFragment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;
import ch.datatrans.payment.exception.TransactionException;

public final class ExceptionObserver implements Observer {

    public final Object owner;
    public final int caseId;

    public ExceptionObserver(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseId) {
            case 0:
                CheckoutFragment2 checkoutFragment2 = (CheckoutFragment2) this.owner;
                Boolean showLoading = (Boolean) value;
                int checkoutMarker = CheckoutFragment2.INITIAL_STATE;
                mt.k_2.h("this$0", checkoutFragment2);
                CardInputViewModel cardInputViewModel = checkoutFragment2.getSheetViewModel();
                mt.k_2.g("showLoading", showLoading);
                // The flag is passed on unchanged, so the sheet shows loading exactly while the
                // observed value is true.
                cardInputViewModel.setLoading(showLoading);
                return;
            case 1:
                CreditCardFragment creditCardFragment = (CreditCardFragment) this.owner;
                Integer cvvLength = (Integer) value;
                int creditCardMarker = CreditCardFragment.INIT_MARKER;
                mt.k_2.h("this$0", creditCardFragment);
                // The current CVV is read from the view model before the limit changes and written
                // back after, so the field shows the model's text under the new maximum length.
                String cvv = creditCardFragment.getSheetViewModel().cvv.value;
                PlaceholderTextField placeholderTextField = creditCardFragment.cvvInput;
                // If cvvInput is unbound, mt.k_2.p runs and NullPointerException is thrown; the
                // field is checked again before its second use below.
                if (placeholderTextField == null) {
                    mt.k_2.p("cvvInput");
                    throw null;
                }
                mt.k_2.g("cvvLength", cvvLength);
                placeholderTextField.setMaxLength(cvvLength.intValue());
                PlaceholderTextField cvvField = creditCardFragment.cvvInput;
                if (cvvField == null) {
                    mt.k_2.p("cvvInput");
                    throw null;
                }
                cvvField.setText(cvv);
                return;
            case 2:
                KlarnaPaymentFragment klarnaPaymentFragment = (KlarnaPaymentFragment) this.owner;
                ys.u_2 klarnaUnit = (ys.u_2) value;
                int klarnaMarker = KlarnaPaymentFragment.INIT_MARKER;
                mt.k_2.h("this$0", klarnaPaymentFragment);
                // The unit value carries no data, so any emission closes the sheet.
                klarnaPaymentFragment.getSheetViewModel().close();
                return;
            case 3:
                PayPalFragment payPalFragment = (PayPalFragment) this.owner;
                TransactionException e = (TransactionException) value;
                int payPalMarker = PayPalFragment.INIT_MARKER;
                mt.k_2.h("this$0", payPalFragment);
                TransactionViewModel transactionViewModel = payPalFragment.getTransactionViewModel();
                PaymentRequest paymentRequest = payPalFragment.getArgs().request;
                mt.k_2.g("exception", e);
                // The error is passed on together with the original request from the fragment's
                // arguments.
                transactionViewModel.handleError(paymentRequest, e);
                return;
            default:
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) this.owner;
                TransactionException transactionException = (TransactionException) value;
                int sheetMarker = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                mt.k_2.g("exception", transactionException);
                // Reached for caseId 4 and any other value not listed above.
                transactionSheetActivity.K(transactionException);
        }
    }
}
