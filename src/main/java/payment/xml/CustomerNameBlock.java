package payment.xml;

import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import ys.Unit;

/**
 * Content of uppCustomerDetails for non-Klarna alias payments, holding just uppCustomerName.
 */
public final class CustomerNameBlock extends Lambda implements Function1 {
    public final String customerName;

    public CustomerNameBlock(String str) {
        super(1);
        this.customerName = str;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        XmlBuilder.textElement$default(element, "uppCustomerName", this.customerName, 12);
        return Unit.INSTANCE;
    }
}
