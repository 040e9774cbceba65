package payment.xml;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;
import payment.CardScheme;
import payment2.Payment2;
import payment2.PaymentOptions;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Adds "body" with the payment's merchantId as attribute and the transaction part inside. This is
 * the non-alias counterpart of BodyRefAliasBlock, and both read merchantId from the Payment2.
 */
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

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        Payment2 payment2 = this.request;
        String str = payment2.merchantId;
        Map<String, String> pairToMap = MapsKt.mapOf(new Pair("merchantId", str));
        XmlBuilder.nestedElement(element, "body", pairToMap, null, new TransactionRefBlock(payment2, this.paymentMethod, this.merchantProperties, this.transaction), 12);
        return Unit.INSTANCE;
    }
}
