/*
 * Writes one uppCustomerName text element holding the captured name; AliasPaymentBlock uses it as
 * the content of uppCustomerDetails for a non-KLARNA scheme that has a customer name.
 */
package payment.xml;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CustomerNameBlock extends Lambda implements Function1 {
    public final String customerName;

    public CustomerNameBlock(String str) {
        super(1);
        this.customerName = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        XmlBuilder.textElement(element, "uppCustomerName", this.customerName, 12);
        return Unit.INSTANCE;
    }
}
