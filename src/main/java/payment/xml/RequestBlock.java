package payment.xml;

import androidx.activity.t_2;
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
 * Body of the "request" element for starting a payment without an alias. It writes sub_pmethod
 * INIT, amount, currency, pmethod, merchant properties, extras and reqtype, then the optional
 * parts.
 */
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

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        XmlBuilder.textElement(element, "sub_pmethod", "INIT", 12);
        Payment2 payment2 = this.request;
        element.addAmount(payment2.amount);
        XmlBuilder.textElement(element, "currency", payment2.currencyCode, 12);
        CardScheme cardScheme = this.paymentMethod;
        XmlBuilder.textElement(element, "pmethod", cardScheme.value, 12);
        t_2.g(element, this.merchantProperties);
        PaymentOptions paymentOptions = this.transaction;
        t_2.l(element, paymentOptions.extras);
        XmlBuilder.textElement(element, "reqtype", paymentOptions.settlementType.value, 12);
        // useAlias is sent only when the options enable it.
        if (paymentOptions.isEnabled) {
            XmlBuilder.nestedElement(element, "useAlias", null, String.valueOf(true), null, 24);
        }
        // PayPal asks for a billing agreement only when aliasing is enabled too. Other schemes
        // never send this element.
        if (cardScheme == CardScheme.PAY_PAL && paymentOptions.isEnabled) {
            XmlBuilder.textElement(element, "PayPalBillingAgreementId", "get", 12);
        }
        // Klarna gets a uppCustomerDetails block with storeDetails="yes", built from the options.
        if (cardScheme == CardScheme.KLARNA) {
            Map<String, String> pairToMap = MapsKt.mapOf(new Pair("storeDetails", "yes"));
            XmlBuilder.nestedElement(element, "uppCustomerDetails", pairToMap, null, new KlarnaDetailsBlock(paymentOptions), 12);
        }
        t_2.f(element, payment2.refno2, payment2.refno3);
        return Unit.INSTANCE;
    }
}
