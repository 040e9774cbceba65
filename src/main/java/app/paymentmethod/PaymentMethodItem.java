/*
 * Row that shows a named payment method with an icon; the adapter puts iconRes on the image, sets
 * name through Extensions.setText, and sets contentDescription on the text for accessibility.
 */
package app.paymentmethod;

import app.ui5.TextResolver;
import kotlin.Unit;
import functions.Action;

public final class PaymentMethodItem extends PaymentItem {

    public final TextResolver name;
    public final int iconRes;
    public final String contentDescription;

    public PaymentMethodItem(TextResolver name, int iconRes, String contentDescription, Action<Unit> onClick) {
        super(onClick);
        this.name = name;
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
    }
}
