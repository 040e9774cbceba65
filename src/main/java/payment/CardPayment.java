/*
 * Holds a card's scheme, number, expiry and CVV, with the token always null. It rejects schemes
 * that are not cards, and it rejects a missing CVV for schemes with a nonzero CVV length.
 */
package payment;

import kotlin.jvm.internal.Intrinsics;

public final class CardPayment {
    public final CardExpiry range;
    public final String cvv;
    public final CardScheme cardType;
    public final String number;
    public final String token;

    public CardPayment(CardScheme cardScheme, String number, CardExpiry cardExpiry, String cvv) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.cardType = cardScheme;
        this.number = number;
        this.range = cardExpiry;
        this.cvv = cvv;
        this.token = null;

        if (!cardScheme.isCard()) {
            throw new IllegalArgumentException("Invalid payment method".toString());
        }
        // A scheme whose cvvLength is 0 accepts a null CVV.
        if (!(cardScheme.cvvLength == 0 || cvv != null)) {
            throw new IllegalArgumentException("CVV must not be null for this card type.".toString());
        }
    }
}
