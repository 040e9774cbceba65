/*
 * Opens the attribute-less request element inside a card authorization's transaction element and
 * delegates its content to RequestBlock, forwarding payment, card scheme, merchant properties and
 * options unchanged. It is the last wrapper before RequestBlock writes the actual fields.
 */
package payment.xml;

import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.Map;
import payment.CardScheme;
import payment2.Payment2;
import payment2.PaymentOptions;
import ys.Unit;

public final class TransactionRequestBlock extends Lambda implements Function1 {
    public final Payment2 request;
    public final CardScheme paymentMethod;
    public final Map<String, String> merchantProperties;
    public final PaymentOptions transaction;

    public TransactionRequestBlock(Payment2 payment2, CardScheme cardScheme, Map<String, String> map, PaymentOptions paymentOptions) {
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
        XmlBuilder.nestedElement$default(element, "request", null, null, new RequestBlock(this.request, this.paymentMethod, this.merchantProperties, this.transaction), 14);
        return Unit.INSTANCE;
    }
}
