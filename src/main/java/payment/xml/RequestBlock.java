/*
 * Fills the request element of a card authorization with a fixed sub_pmethod of INIT, amount,
 * currency, card scheme, merchant properties, extras and request type, followed by children that
 * depend on the scheme and options. TransactionRequestBlock runs it inside request, at the end of
 * the chain started by AuthorizationServiceBlock.
 */
package payment.xml;

import androidx.activity.t_2;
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

public final class RequestBlock extends Lambda implements Function1 {
    public final Map<String, String> merchantProperties;
    public final PaymentOptions transaction;
    public final Payment2 request;
    public final CardScheme paymentMethod;

    public RequestBlock(Payment2 payment2, CardScheme cardScheme, Map<String, String> map, PaymentOptions paymentOptions) {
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
        XmlBuilder.textElement$default(element, "sub_pmethod", "INIT", 12);
        Payment2 payment2 = this.request;
        element.addAmount(payment2.amount);
        XmlBuilder.textElement$default(element, "currency", payment2.currencyCode, 12);
        CardScheme cardScheme = this.paymentMethod;
        XmlBuilder.textElement$default(element, "pmethod", cardScheme.value, 12);
        t_2.g(element, this.merchantProperties);
        PaymentOptions paymentOptions = this.transaction;
        t_2.l(element, paymentOptions.extras);
        XmlBuilder.textElement$default(element, "reqtype", paymentOptions.settlementType.value, 12);
        // When PaymentOptions.isEnabled is true, useAlias is added with the text "true" and no
        // child block; when it is false nothing is written.
        if (paymentOptions.isEnabled) {
            XmlBuilder.nestedElement$default(element, "useAlias", null, String.valueOf(true), null, 24);
        }
        // CardScheme.PAY_PAL also gets PayPalBillingAgreementId set to "get", but only when
        // isEnabled is true as well; with isEnabled false neither element appears.
        if (cardScheme == CardScheme.PAY_PAL && paymentOptions.isEnabled) {
            XmlBuilder.textElement$default(element, "PayPalBillingAgreementId", "get", 12);
        }
        // CardScheme.KLARNA adds uppCustomerDetails with storeDetails="yes", filled by
        // KlarnaDetailsBlock from the options; every other scheme gets no customer details.
        if (cardScheme == CardScheme.KLARNA) {
            Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("storeDetails", "yes"));
            XmlBuilder.nestedElement$default(element, "uppCustomerDetails", pairToMap, null, new KlarnaDetailsBlock(paymentOptions), 12);
        }
        t_2.f(element, payment2.refno2, payment2.refno3);
        return Unit.INSTANCE;
    }
}
