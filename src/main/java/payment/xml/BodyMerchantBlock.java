/*
 * Writes a body element with a merchantId attribute and delegates its content to
 * TransactionBodyBlock, as the second step under Directory3dBlock's directory3dService element.
 */
package payment.xml;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;

public final class BodyMerchantBlock extends Lambda implements Function1 {
    public final String merchantId;
    public final String paymentInfo;
    public final String bankRouting;
    public final Map<String, String> merchantProperties;

    public BodyMerchantBlock(String str, String str2, String str3, Map<String, String> map) {
        super(1);
        this.merchantId = str;
        this.paymentInfo = str2;
        this.bankRouting = str3;
        this.merchantProperties = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        // Payment info, bank routing and properties pass through in this order, and
        // TransactionBodyBlock stores them as firstText, secondText and textProperties, so the
        // positions must stay aligned.
        XmlBuilder.nestedElement(element, "body", MapsKt.mapOf(new Pair("merchantId", this.merchantId)), null, new TransactionBodyBlock(this.paymentInfo, this.bankRouting, this.merchantProperties), 12);
        return Unit.INSTANCE;
    }
}
