/*
 * Opens the transaction element of a card authorization with the payment's refno attribute and
 * nests TransactionRequestBlock, passing payment, card scheme, merchant properties and options on
 * in that order.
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

public final class TransactionRefBlock extends Lambda implements Function1 {
    public final PaymentOptions transaction;
    public final Payment2 request;
    public final CardScheme paymentMethod;
    public final Map<String, String> merchantProperties;

    public TransactionRefBlock(Payment2 payment2, CardScheme cardScheme, Map<String, String> map, PaymentOptions paymentOptions) {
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
        // Only refno becomes an attribute here; amount, currency and the remaining fields are
        // written further down, by RequestBlock.
        Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("refno", payment2.refno));
        XmlBuilder.nestedElement$default(element, "transaction", pairToMap, null, new TransactionRequestBlock(payment2, this.paymentMethod, this.merchantProperties, this.transaction), 12);
        return Unit.INSTANCE;
    }
}
