/*
 * Routes each observed value to a target fixed at construction, with kind picking the branch. Kind
 * 0 forwards display text to the summary view model, and kinds 1 and 2 write CVV text or a maximum
 * length into card fields. Kind 3 shows or hides a payment error, kind 4 stores the value in a k1
 * holder, kind 5 calls G on a transaction activity, and any other kind syncs an order number
 * input. Each branch casts target and value to its own types.
 */
package payment.ui;

import androidx.lifecycle.l0_2;

import cardform.DateCvvFragment;
import app.ui.tasks.CardNumberFragment;

import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.creditcard.PlaceholderTextField;

import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment;

import app.ui5.TextResolver;

import d2.k1;

import app.ui2.ReorderFragment;

import app.observer.ErrorModel;

// Observer whose handling is chosen by kind and applied to target.
public final class CardFormObserver implements l0_2 {
    public final int kind;
    public final Object target;

    public CardFormObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                PaymentMethodFragment paymentMethodFragment = (PaymentMethodFragment) obj2;
                TextResolver text = (TextResolver) obj;
                int i = PaymentMethodFragment.INITIAL_STATE;
                mt.k_2.h("this$0", paymentMethodFragment);
                CardFormViewModel summaryViewModel = paymentMethodFragment.getSummaryViewModel();
                mt.k_2.g("text", text);
                summaryViewModel.getClass();
                // The text goes into the summary view model's cardNumberText rather than onto a
                // view, so whatever observes that field receives it.
                summaryViewModel.cardNumberText.j(text);
                return;
            case 1:
                DateCvvFragment dateCvvFragment = (DateCvvFragment) obj2;
                String it = (String) obj;
                int i2 = DateCvvFragment.INITIAL_STATE;
                mt.k_2.h("this$0", dateCvvFragment);
                PlaceholderTextField placeholderTextField = dateCvvFragment.cvvInput;
                if (placeholderTextField == null) {
                    mt.k_2.p("cvvInput");
                    throw null;
                }
                mt.k_2.g("cvv", it);
                // Every emission replaces the CVV field's whole text with the string.
                placeholderTextField.setText(it);
                return;
            case 2:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) obj2;
                Integer it2 = (Integer) obj;
                int i3 = CardNumberFragment.INITIAL_STATE;
                mt.k_2.h("this$0", cardNumberFragment);
                PlaceholderTextField placeholderTextField2 = cardNumberFragment.input;
                if (placeholderTextField2 == null) {
                    mt.k_2.p("input");
                    throw null;
                }
                mt.k_2.g("numberLength", it2);
                // The Integer is unboxed and applied as the input's maximum length.
                placeholderTextField2.setMaxLength(it2.intValue());
                return;
            case 3:
                ReorderFragment reorderFragment = (ReorderFragment) obj2;
                ErrorModel errorModel = (ErrorModel) obj;
                int i4 = ReorderFragment.INITIAL_STATE;
                mt.k_2.h("this$0", reorderFragment);
                // This follows the same rule as the checkout case: null calls hideError, and any
                // ErrorModel is shown.
                if (errorModel != null) {
                    reorderFragment.getPaymentViewModel().showError(errorModel);
                    return;
                } else {
                    reorderFragment.getPaymentViewModel().hideError();
                    return;
                }
            case 4:
                // No cast is applied to the value, so the holder receives it exactly as emitted,
                // of whatever type.
                mt.k_2.h("$state", (k1) obj2);
                ((k1) obj2).setValue(obj);
                return;
            case 5:
                TransactionSheetActivity transactionSheetActivity = (TransactionSheetActivity) obj2;
                ys.u_2 it3 = (ys.u_2) obj;
                int i5 = TransactionSheetActivity.s0;
                mt.k_2.h("this$0", transactionSheetActivity);
                // Only the arrival of an emission matters here; the value is not read before G is
                // called.
                transactionSheetActivity.G();
                return;
            default:
                SupportChooseOrderFragment supportChooseOrderFragment = (SupportChooseOrderFragment) obj2;
                String orderNumber = (String) obj;
                tt.k_2<Object>[] properties = SupportChooseOrderFragment.DELEGATED_PROPERTIES;
                mt.k_2.h("this$0", supportChooseOrderFragment);
                // setText runs only when the input's current text differs from orderNumber, so an
                // emission equal to what is already shown leaves the field untouched.
                if (!mt.k_2.c(supportChooseOrderFragment.getBinding().orderNumberInput.getText().toString(), orderNumber)) {
                    supportChooseOrderFragment.getBinding().orderNumberInput.setText(orderNumber);
                    return;
                }
                return;
        }
    }
}
