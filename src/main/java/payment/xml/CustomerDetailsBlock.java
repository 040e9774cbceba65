/*
 * Writes the contents of uppCustomerDetails for an alias authorization, copying up to three
 * optional maps from the AuthorizationRequest as text elements, one per entry. AliasPaymentBlock
 * uses it for CardScheme.KLARNA.
 */
package payment.xml;

import authorization.AuthorizationRequest;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.Map;
import payment2.KlarnaPaymentInfo;
import payment2.PaymentOption;
import payment2.PaymentOptions2;
import ys.Unit;

public final class CustomerDetailsBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;

    public CustomerDetailsBlock(AuthorizationRequest authorizationRequest) {
        super(1);
        this.authRequest = authorizationRequest;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        AuthorizationRequest authorizationRequest = this.authRequest;
        // Each source is skipped when null. Entries follow each map's iteration order, with
        // paymentInfo first, then billingAddress, then klarnaInfo.data.
        PaymentOption paymentOption = authorizationRequest.paymentInfo;
        if (paymentOption != null) {
            for (Map.Entry<String, String> entry : paymentOption.toMap().entrySet()) {
                XmlBuilder.textElement$default(element, entry.getKey(), entry.getValue(), 12);
            }
        }
        PaymentOptions2 paymentOptions2 = authorizationRequest.billingAddress;
        if (paymentOptions2 != null) {
            // The loops share no state, so a key found in two sources is passed to textElement
            // once per source.
            for (Map.Entry<String, String> entry2 : paymentOptions2.toMap().entrySet()) {
                XmlBuilder.textElement$default(element, entry2.getKey(), entry2.getValue(), 12);
            }
        }
        KlarnaPaymentInfo klarnaPaymentInfo = authorizationRequest.klarnaInfo;
        // Returning early when klarnaInfo is null has the same effect as skipping the last loop.
        if (klarnaPaymentInfo == null) {
            return Unit.INSTANCE;
        }
        for (Map.Entry<String, String> entry3 : klarnaPaymentInfo.data.entrySet()) {
            XmlBuilder.textElement$default(element, entry3.getKey(), entry3.getValue(), 12);
        }
        return Unit.INSTANCE;
    }
}
