/*
 * Applies result emissions to payment screens according to kind. The branches restyle the sheet
 * footer and background for a light or default look, forward transaction errors together with the
 * current payment request, set the pay button's text, or hand an error to the sheet activity.
 * Kinds 0 to 3 have their own case, and every other value reaches the activity error branch. Casts
 * depend on kind, so the registering screen must pair the kind with a matching target and value
 * type.
 */
package app.observer;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;
import ch.datatrans.payment.exception.TransactionException;

import details.DetailsFragment;
import app.klarna.KlarnaPaymentFragment;
import payment2.PaymentRequest;
import app.ui5.TextResolver;
import util.Extensions;
import wallet.WalletPaymentFragment;

/**
 * Observer whose reaction is selected by {@code kind}; {@code target} is the object the selected branch acts on.
 */
public final class ResultObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseActivity this$0 = (BaseActivity) this.target;
                Boolean result = (Boolean) obj;
                // A null Boolean throws NullPointerException when unboxed here.
                boolean booleanValue = result.booleanValue();
                // true selects the on-light text colour and false the default one. For example,
                // true gives the footer label and icon the on-light colour and turns the sheet
                // white.
                int color = this$0.getResources().getColor(booleanValue ? R.color.dtpl_bottom_line_text_on_light_background : R.color.dtpl_bottom_line_text);
                TextView textView = this$0.footerLabel;
                textView.setTextColor(color);
                ImageView imageView = this$0.footerIcon;
                // The icon is tinted with the same colour int as the label, so both switch
                // together.
                imageView.setImageTintList(ColorStateList.valueOf(color));
                if (booleanValue) {
                    View view = this$0.bottomSheet;
                    // -1 is the ARGB int 0xFFFFFFFF, opaque white. The false path replaces it with
                    // the drawable background, so toggling back restores the default sheet look.
                    view.setBackgroundColor(-1);
                    return;
                }
                View view2 = this$0.bottomSheet;
                view2.setBackgroundResource(R.drawable.dtpl_bottom_sheet_background);
                return;
            case 1:
                WalletPaymentFragment this$02 = (WalletPaymentFragment) this.target;
                TransactionException exception = (TransactionException) obj;
                TransactionViewModel transactionViewModel = (TransactionViewModel) this$02.transactionViewModelLazy.getValue();
                PaymentRequest paymentRequest = this$02.getSharedViewModel().paymentRequest;
                // Case 1 and case 3 differ only in the fragment type. Both read the shared payment
                // request at the moment the error is emitted.
                transactionViewModel.handleError(paymentRequest, exception);
                return;
            case 2:
                KlarnaPaymentFragment this$03 = (KlarnaPaymentFragment) this.target;
                TextResolver textResolver = (TextResolver) obj;
                Button button = this$03.payButton;
                // How the resolver becomes text is left to applyText; this branch only supplies
                // the pay button.
                Extensions.applyText(button, textResolver);
                return;
            case 3:
                DetailsFragment this$04 = (DetailsFragment) this.target;
                TransactionException exception2 = (TransactionException) obj;
                TransactionViewModel transactionViewModel2 = (TransactionViewModel) this$04.transactionViewModelLazy.getValue();
                PaymentRequest paymentRequest2 = this$04.getSharedViewModel().paymentRequest;
                transactionViewModel2.handleError(paymentRequest2, exception2);
                return;
            default:
                TransactionSheetActivity this$05 = (TransactionSheetActivity) this.target;
                TransactionException exception3 = (TransactionException) obj;
                // This is the same call the default branch of ActionObserver makes.
                this$05.K(exception3);
                return;
        }
    }
}
