/*
 * Marker row type: the adapter's instanceof check gives it view type 2.
 */
package app.paymentmethod;

public final class OtherPaymentItem extends PaymentItem {

    public OtherPaymentItem(SelectPaymentAction onClick) {
        super(onClick);
    }
}
