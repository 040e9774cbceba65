/*
 * Writes the contents of uppCustomerDetails for a card authorization, copying the optional
 * paymentInfo, billingAddress and klarnaInfo.data maps of PaymentOptions as text elements, one per
 * entry. RequestBlock uses it only for CardScheme.KLARNA.
 */
package payment.xml;

import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.Map;
import payment2.KlarnaPaymentInfo;
import payment2.PaymentOption;
import payment2.PaymentOptions;
import payment2.PaymentOptions2;
import ys.Unit;

public final class KlarnaDetailsBlock extends Lambda implements Function1 {
    public final PaymentOptions request;

    public KlarnaDetailsBlock(PaymentOptions paymentOptions) {
        super(1);
        this.request = paymentOptions;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        PaymentOptions paymentOptions = this.request;
        PaymentOption paymentOption = paymentOptions.paymentInfo;
        // Null sources are skipped. The order is paymentInfo, then billingAddress, then the klarna
        // data, each in its map's iteration order, and a key repeated across sources is written
        // again.
        if (paymentOption != null) {
            for (Map.Entry<String, String> entry : paymentOption.toMap().entrySet()) {
                XmlBuilder.textElement$default(element, entry.getKey(), entry.getValue(), 12);
            }
        }
        PaymentOptions2 paymentOptions2 = paymentOptions.billingAddress;
        if (paymentOptions2 != null) {
            for (Map.Entry<String, String> entry2 : paymentOptions2.toMap().entrySet()) {
                XmlBuilder.textElement$default(element, entry2.getKey(), entry2.getValue(), 12);
            }
        }
        KlarnaPaymentInfo klarnaPaymentInfo = paymentOptions.klarnaInfo;
        // Returning early here equals skipping the final loop.
        if (klarnaPaymentInfo == null) {
            return Unit.INSTANCE;
        }
        for (Map.Entry<String, String> entry3 : klarnaPaymentInfo.data.entrySet()) {
            XmlBuilder.textElement$default(element, entry3.getKey(), entry3.getValue(), 12);
        }
        return Unit.INSTANCE;
    }
}
