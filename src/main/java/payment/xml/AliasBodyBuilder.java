/*
 * Writes a body element that carries the merchant id and nests the alias request inside it. It is
 * the outermost step of the alias chain, which nests body, alias and request before
 * CardElementBuilder writes the card fields; this class only forwards its other values.
 */
package payment.xml;

import payment.CardPayment;

import java.util.Map;

public final class AliasBodyBuilder extends mt.l_2 implements lt.l_2 {
    public final String merchantId;
    public final CardPayment cardData;
    public final String signature;
    public final Map<String, String> merchantProperties;
    public final Map<String, String> metaInformation;

    public AliasBodyBuilder(String str, CardPayment cardPayment, String str2, Map<String, String> map, Map<String, String> map2) {
        super(1);
        this.merchantId = str;
        this.cardData = cardPayment;
        this.signature = str2;
        this.merchantProperties = map;
        this.metaInformation = map2;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$element", xmlBuilder);
        // Only the merchantId pair is handed to nestedElement directly, so it belongs to the body
        // element itself; the card data, signature and both maps go on unchanged to
        // AliasRequestBuilder.
        XmlBuilder.nestedElement(xmlBuilder, "body", ah.y0_2.z(new ys.h_2<>("merchantId", this.merchantId)), null, new AliasRequestBuilder(this.cardData, this.signature, this.merchantProperties, this.metaInformation), 12);
        return ys.u_2.a;
    }
}
