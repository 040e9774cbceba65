/*
 * Dialog click handler with two modes chosen by kind. Kind 0 removes one unit of a stock id from
 * the cart through a CheckoutViewModel. Any other kind reads the selected stock id from a
 * MutableState and passes it to a callback. The button index is never used.
 */
package app.checkout;

import android.content.DialogInterface;

import checkout2.CheckoutViewModel;

import d2.MutableState;

import lt.Function1;

import mt.Intrinsics;

public final class DialogActionClickListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final java.lang.Object checkoutOrCallback;
    public final java.lang.Object stockState;

    /**
     * The object argument comes before the kind. obj must be the view model or the callback, and
     * obj2 must be the stock id String or the state, matching the kind.
     */
    public DialogActionClickListener(java.lang.Object obj, int i, java.lang.Object obj2) {
        this.kind = i;
        this.checkoutOrCallback = obj;
        this.stockState = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        java.lang.Object obj = this.stockState;
        java.lang.Object obj2 = this.checkoutOrCallback;
        java.lang.String str = "";
        switch (i2) {
            case 0:
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) obj2;
                java.lang.String str2 = (java.lang.String) obj;
                Intrinsics.h("$checkoutViewModel", checkoutViewModel);
                Intrinsics.h("$offerStockId", str2);
                checkoutViewModel.removeOneFromCart(str2, true);
                return;
            default:
                Function1 function = (Function1) obj2;
                MutableState selectedState = (MutableState) obj;
                Intrinsics.h("$onRemoveItem", function);
                Intrinsics.h("$selectedOfferStockId$delegate", selectedState);
                java.lang.String str3 = (java.lang.String) selectedState.getValue();
                // A null selection reaches the callback as the empty string set above, so the
                // callback always receives a non-null String.
                if (str3 != null) {
                    str = str3;
                }
                function.m(str);
                return;
        }
    }
}
