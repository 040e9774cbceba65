/*
 * Observes live data and applies each emitted value to one screen, chosen by an integer kind fixed
 * at construction. It either rebuilds the transaction model of a wallet or form fragment, shows or
 * hides an activity's action bar, or shows or hides the Klarna pay button. The target is cast to
 * the type its kind expects, so a mismatched kind and target fails with ClassCastException.
 */
package app.observer;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.klarna.KlarnaPaymentFragment;
import app.payment.RequestMapper;

import form.FormFragment;

import mt.k_2;

import wallet.WalletFragment;

import ys.u_2;

public final class ObserverAction implements Observer {

    /**
     * 0 selects the activity, 1 the wallet fragment and 2 the Klarna fragment; any other value
     * treats the target as a form fragment.
     */
    public final int kind;
    public final Object target;

    public ObserverAction(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int k = this.kind;
        Object owner = this.target;
        switch (k) {
            // The emitted value is only a signal; the model is rebuilt from the fragment's own
            // state.
            case 1: {
                WalletFragment walletFragment = (WalletFragment) owner;
                u_2 unit = (u_2) value;
                int defaultCode = WalletFragment.DEFAULT_CODE;
                k_2.h("this$0", walletFragment);
                ((TransactionViewModel) walletFragment.viewModel.getValue()).updateModel(walletFragment.l0().G);
            } return;

            case 0: {
                BaseActivity activity = (BaseActivity) owner;
                Boolean visible = (Boolean) value;
                k_2.h("this$0", activity);
                k_2.g("visible", visible);
                boolean _visible = visible.booleanValue();
                c0.a_2 supportActionBar = activity.w().k();
                if (supportActionBar != null) {
                    supportActionBar.m(_visible);
                    // The flag is passed on in both cases, but n is called only when the bar
                    // becomes visible.
                    if (_visible) {
                        supportActionBar.n();
                    }
                }
            } return;

            case 2: {
                KlarnaPaymentFragment klarnaPaymentfragment = (KlarnaPaymentFragment) owner;
                Boolean visible = (Boolean) value;
                int defaultCode = KlarnaPaymentFragment.DEFAULT_CODE;
                k_2.h("this$0", klarnaPaymentfragment);
                View payButton = klarnaPaymentfragment.payButton;
                if (payButton != null) {
                    k_2.g("isVisible", visible);
                    payButton.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                    // payButton is read a second time, and applyDelay with 1500 runs only when the
                    // button is shown. A null button at either read ends in a throw.
                    if (visible.booleanValue()) {
                        Button button = klarnaPaymentfragment.payButton;
                        if (button != null) {
                            RequestMapper.applyDelay(button, 1500L);
                        } else {
                            k_2.p("payButton");
                            throw null;
                        }
                    }
                } else {
                    k_2.p("payButton");
                    throw null;
                }
            } return;

            default: {
                FormFragment formFragment = (FormFragment) owner;
                u_2 unit = (u_2) value;
                int defaultCode = FormFragment.DEFAULT_CODE;
                k_2.h("this$0", formFragment);
                ((TransactionViewModel) formFragment.viewModel.getValue()).updateModel(formFragment.l0().G);
            } return;
        }
    }

}
