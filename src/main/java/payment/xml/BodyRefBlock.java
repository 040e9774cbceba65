/*
 * Writes the body element of a card authorization with the payment's merchantId attribute and
 * nests TransactionRefBlock. It sits between AuthorizationServiceBlock and TransactionRefBlock and
 * forwards payment, card scheme, merchant properties and options in that order.
 */
package payment.xml;

import app.interop.TypeConverters;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.Map;
import payment.CardScheme;
import payment2.Payment2;
import payment2.PaymentOptions;
import ys.Pair;
import ys.Unit;

public final class BodyRefBlock extends Lambda implements Function1 {
    public final Payment2 request;
    public final PaymentOptions transaction;
    public final Map<String, String> merchantProperties;
    public final CardScheme paymentMethod;

    public BodyRefBlock(Payment2 payment2, CardScheme cardScheme, Map<String, String> map, PaymentOptions paymentOptions) {
        super(1);
        this.request = payment2;
        this.paymentMethod = cardScheme;
        this.merchantProperties = map;
        this.transaction = paymentOptions;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        Payment2 payment2 = this.request;
        String str = payment2.merchantId;
        Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("merchantId", str));
        // Only the merchantId attribute is written at this level; every child comes from
        // TransactionRefBlock.
        XmlBuilder.nestedElement$default(element, "body", pairToMap, null, new TransactionRefBlock(payment2, this.paymentMethod, this.merchantProperties, this.transaction), 12);
        return Unit.INSTANCE;
    }
}
