/*
 * Root builder for a card authorization request. It opens authorizationService with version 5 and
 * hands the payment, card scheme, merchant properties and options to BodyRefBlock. That block
 * continues the chain body, transaction, request down to RequestBlock, which writes the fields;
 * nothing is read or checked here.
 */
package payment.xml;

import app.interop.TypeConverters;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;
import payment.CardScheme;
import payment2.Payment2;
import payment2.PaymentOptions;
import ys.Pair;
import ys.Unit;

public final class AuthorizationServiceBlock extends Lambda implements Function1 {
    public final Payment2 request;
    public final PaymentOptions transaction;
    public final Map<String, String> merchantProperties;
    public final CardScheme paymentMethod;

    public AuthorizationServiceBlock(Payment2 payment2, CardScheme cardScheme, LinkedHashMap<String, String> map, PaymentOptions paymentOptions) {
        super(1);
        this.request = payment2;
        this.paymentMethod = cardScheme;
        this.merchantProperties = map;
        this.transaction = paymentOptions;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder buildXML = (XmlBuilder) obj;
        Intrinsics.h("$this$buildXML", buildXML);
        XmlBuilder.nestedElement$default(buildXML, "authorizationService", TypeConverters.pairToMap(new Pair("version", 5)), null, new BodyRefBlock(this.request, this.paymentMethod, this.merchantProperties, this.transaction), 12);
        return Unit.INSTANCE;
    }
}
