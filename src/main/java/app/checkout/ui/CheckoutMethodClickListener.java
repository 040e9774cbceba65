/*
 * Dialog click handler that has the checkout view model remove one cart entry for the stored
 * method id.
 */
package app.checkout.ui;

import android.content.DialogInterface;

import checkout2.CheckoutViewModel;

public final class CheckoutMethodClickListener implements DialogInterface.OnClickListener {

    public final CheckoutViewModel viewModel;
    public final String methodId;

    public CheckoutMethodClickListener(CheckoutViewModel viewModel, String methodId) {
        this.viewModel = viewModel;
        this.methodId = methodId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button does this, since which is not read.
        viewModel.removeOneFromCart(methodId, true);
    }

}
