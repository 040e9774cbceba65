/*
 * Writes the card fields of the alias request: card number, expiry month, expiry year and the
 * signature as iSign. The merchant properties and meta information follow through two
 * androidx.activity.t_2 helpers. It is the innermost step of the alias chain and is reached
 * through CardRequestBuilder.
 */
package payment.xml;

import payment.CardExpiry;
import payment.CardPayment;

import java.util.Map;

public final class CardElementBuilder extends mt.l_2 implements lt.l_2 {
    public final CardPayment cardData;
    public final String signature;
    public final Map<String, String> merchantProperties;
    public final Map<String, String> metaInformation;

    public CardElementBuilder(CardPayment cardPayment, String str, Map<String, String> map, Map<String, String> map2) {
        super(1);
        this.cardData = cardPayment;
        this.signature = str;
        this.merchantProperties = map;
        this.metaInformation = map2;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$element", xmlBuilder);
        CardPayment cardPayment = this.cardData;
        XmlBuilder.textElement(xmlBuilder, "cardno", cardPayment.number, 12);
        CardExpiry cardExpiry = cardPayment.range;
        XmlBuilder.textElement(xmlBuilder, "expm", cardExpiry.month(), 12);
        // The year is sent as its offset from 2000 through String.valueOf, so 2027 becomes "27"
        // but 2005 becomes "5", with no leading zero.
        XmlBuilder.textElement(xmlBuilder, "expy", String.valueOf(cardExpiry.year - 2000), 12);
        XmlBuilder.textElement(xmlBuilder, "iSign", this.signature, 12);
        androidx.activity.t_2.g(xmlBuilder, this.merchantProperties);
        androidx.activity.t_2.l(xmlBuilder, this.metaInformation);
        return ys.u_2.a;
    }
}
