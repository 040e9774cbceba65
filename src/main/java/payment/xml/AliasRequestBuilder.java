/*
 * Second step of the alias chain: it wraps whatever CardRequestBuilder writes inside an alias
 * element. It passes the card data, signature and both maps on unchanged and adds nothing of its
 * own.
 */
package payment.xml;

import payment.CardPayment;

import java.util.Map;

public final class AliasRequestBuilder extends mt.l_2 implements lt.l_2 {
    public final CardPayment cardData;
    public final String signature;
    public final Map<String, String> merchantProperties;
    public final Map<String, String> metaInformation;

    public AliasRequestBuilder(CardPayment cardPayment, String str, Map<String, String> map, Map<String, String> map2) {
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
        // Passes null where AliasBodyBuilder passes its merchantId pair, so the alias element has
        // nothing but its nested content.
        XmlBuilder.nestedElement(xmlBuilder, "alias", null, null, new CardRequestBuilder(this.cardData, this.signature, this.merchantProperties, this.metaInformation), 14);
        return ys.u_2.a;
    }
}
