/*
 * Observes live data and routes each value to one screen by an integer kind chosen at
 * construction. The value becomes an activity's loading state, a wallet fragment refresh, the
 * Klarna pay button's enabled state, a form's finish event or error handling in the transaction
 * sheet. The target is cast to the type its kind expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import app.klarna.KlarnaPaymentFragment;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import form.FormFragment;

import mt.k_2;

import wallet.WalletFragment;

import ys.u_2;

public final class ScreenObserver implements Observer {

    /**
     * 0 selects the activity, 1 the wallet fragment, 2 the Klarna fragment and 3 the form
     * fragment; any other value means the transaction sheet activity.
     */
    public final int kind;
    public final Object target;

    public ScreenObserver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int k = this.kind;
        Object owner = this.target;
        switch (k) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity) owner;
                Boolean visible = (Boolean) value;
                k_2.h("this$0", baseActivity);
                k_2.g("visible", visible);
                baseActivity.showLoading(visible);
                // The loading announcement is made for both true and false values, right after
                // showLoading.
                View loadingBox = baseActivity.findViewById(R.id.loadingBox);
                CharSequence loadingText = baseActivity.getText(R.string.accessibility_loading);
                loadingBox.announceForAccessibility(loadingText);
            } return;

            case 1: {
                WalletFragment walletFragment = (WalletFragment) owner;
                u_2 unit = (u_2) value;
                int defaultCode = WalletFragment.DEFAULT_CODE;
                k_2.h("this$0", walletFragment);
                walletFragment.k0().k();
            } return;

            case 2: {
                KlarnaPaymentFragment klarnaPaymentfragment = (KlarnaPaymentFragment) owner;
                // Only the enabled state changes here and the button's visibility is left alone.
                // An unassigned payButton ends in a throw.
                Boolean isEnabled = (Boolean) value;
                int defaultCode = KlarnaPaymentFragment.DEFAULT_CODE;
                k_2.h("this$0", klarnaPaymentfragment);
                View payButton = klarnaPaymentfragment.payButton;
                if (payButton != null) {
                    k_2.g("isEnabled", isEnabled);
                    payButton.setEnabled(isEnabled.booleanValue());
                } else {
                    k_2.p("payButton");
                    throw null;
                }
            } return;

            case 3: {
                FormFragment formFragment = (FormFragment) owner;
                u_2 unit = (u_2) value;
                int defaultCode = FormFragment.DEFAULT_CODE;
                // The emitted value is ignored; null is sent to the view model's finish event.
                k_2.h("this$0", formFragment);
                ((TransactionViewModel) formFragment.viewModel.getValue()).finishEvent.l(null);
            } return;

            default: {
                TransactionSheetActivity sheetactivity = (TransactionSheetActivity) owner;
                ErrorModel errorModel = (ErrorModel) value;
                int code = TransactionSheetActivity.s0;
                k_2.h("this$0", sheetactivity);
                // A non-null error updates the sheet's model with it, while null cancels through
                // the view model's onCancel instead.
                if (errorModel != null) {
                    sheetactivity.getViewModel().updateModel(errorModel);
                } else {
                    sheetactivity.getViewModel().onCancel();
                }
            } return;
        }
    }

}
