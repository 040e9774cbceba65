/*
 * Dialog click handler that removes a stock entry from the checkout cart through the view model
 * captured at construction.
 */
package app.checkout;

import android.content.DialogInterface;

import checkout2.CheckoutViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any dialog button calls removeFromCart for the captured offer stock id with true. The button index
 * is ignored.
 */
public final class CheckoutRemoveClickListener implements android.content.DialogInterface.OnClickListener {
    public final CheckoutViewModel $checkoutViewModel;
    public final java.lang.String $offerStockId;

    public CheckoutRemoveClickListener(CheckoutViewModel checkoutViewModel, java.lang.String str) {
        this.$checkoutViewModel = checkoutViewModel;
        this.$offerStockId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CheckoutViewModel checkoutViewModel = this.$checkoutViewModel;
        // Both captured values are checked for null on each click. A null passed to the
        // constructor therefore fails only when a button is pressed, and it fails in this check
        // rather than in removeFromCart.
        Intrinsics.checkNotNullParameter(checkoutViewModel, "$checkoutViewModel");
        java.lang.String str = this.$offerStockId;
        Intrinsics.checkNotNullParameter(str, "$offerStockId");
        checkoutViewModel.removeFromCart(str, true);
    }
}
