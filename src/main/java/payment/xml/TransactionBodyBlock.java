/*
 * Opens an attribute-less transaction element and lets RequestElementBuilder fill it with the two
 * captured strings and the property map, which BodyMerchantBlock supplies as payment info, bank
 * routing and merchant properties.
 */
package payment.xml;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Map;
import kotlin.Unit;

public final class TransactionBodyBlock extends Lambda implements Function1 {
    /**
     * Receives what BodyMerchantBlock passes as paymentInfo; secondText receives its bankRouting.
     */
    public final String firstText;
    public final String secondText;
    public final Map<String, String> textProperties;

    public TransactionBodyBlock(String str, String str2, Map<String, String> map) {
        super(1);
        this.firstText = str;
        this.secondText = str2;
        this.textProperties = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        XmlBuilder.nestedElement(element, "transaction", null, null, new RequestElementBuilder(this.firstText, this.secondText, this.textProperties), 14);
        return Unit.INSTANCE;
    }
}
