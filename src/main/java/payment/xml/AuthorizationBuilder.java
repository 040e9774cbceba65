/*
 * Starts the authorization document by writing a root authorizationService element tagged with
 * version 5. BodyRefAliasBlock fills its content and receives every constructor value. There is no
 * logic beyond that forwarding, so any new value added here must also be passed into
 * BodyRefAliasBlock before it can reach the XML.
 */
package payment.xml;

import crypto.EncryptionInfo;
import payment.PaymentMethodHolder;
import payment2.Payment2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorizationBuilder extends mt.l_2 implements lt.l_2 {
    public final Payment2 payment;
    public final PaymentMethodHolder cardInfo;
    public final mt.z_2<String> merchantId;
    public final mt.z_2<String> reference;
    public final Map<String, String> metaInformation;
    public final EncryptionInfo encryption;
    public final String language;
    public final mt.z_2<String> signature;

    /**
     * The meta information parameter must be a LinkedHashMap, although the field only stores it as
     * a Map, so callers hand over a map that keeps insertion order.
     */
    public AuthorizationBuilder(Payment2 payment2, PaymentMethodHolder paymentMethodHolder, mt.z_2 objectRef, mt.z_2 objectRef2, LinkedHashMap linkedHashMap, EncryptionInfo encryptionInfo, String str, mt.z_2 objectRef3) {
        super(1);
        this.payment = payment2;
        this.cardInfo = paymentMethodHolder;
        this.merchantId = objectRef;
        this.reference = objectRef2;
        this.metaInformation = linkedHashMap;
        this.encryption = encryptionInfo;
        this.language = str;
        this.signature = objectRef3;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$buildXML", xmlBuilder);
        // The version is given as the integer 5 in a pair beside the element name; it applies only
        // to the root element, not to the nested content.
        XmlBuilder.nestedElement(xmlBuilder, "authorizationService", ah.y0_2.z(new ys.h_2<>("version", 5)), null, new BodyRefAliasBlock(this.payment, this.cardInfo, this.merchantId, this.reference, this.metaInformation, this.encryption, this.language, this.signature), 12);
        return ys.u_2.a;
    }
}
