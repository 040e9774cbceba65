package payment.xml;

import androidx.activity.t_2;
import kotlin.collections.MapsKt;
import authorization.AuthorizationRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import java.util.Map;
import payment.CardScheme;
import payment.PaymentMethodHolder;
import payment2.Payment2;
import payment2.PaymentMethod2;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Body of "request" for an authorization with a card alias. It writes amount, currency, alias,
 * expiry, pmethod, properties, extras and reqtype, then the optional parts.
 */
public final class AliasPaymentBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;
    public final String bankRouting;
    /**
     * The ObjectRef holders are read when invoke runs, not at construction. Values set into them
     * after this block is built are still sent.
     */
    public final ObjectRef<String> customerName;
    public final ObjectRef<String> expiryMonth;
    public final ObjectRef<String> expiryYear;
    public final Payment2 request;
    public final Map<String, String> merchantProperties;
    public final PaymentMethodHolder paymentType;

    public AliasPaymentBlock(Payment2 payment2, PaymentMethodHolder paymentMethodHolder, ObjectRef<String> valueHolder, ObjectRef<String> valueHolder2, Map<String, String> map, AuthorizationRequest authorizationRequest, String str, ObjectRef<String> valueHolder3) {
        super(1);
        this.request = payment2;
        this.paymentType = paymentMethodHolder;
        this.expiryMonth = valueHolder;
        this.expiryYear = valueHolder2;
        this.merchantProperties = map;
        this.authRequest = authorizationRequest;
        this.bankRouting = str;
        this.customerName = valueHolder3;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        Payment2 payment2 = this.request;
        element.addAmount(payment2.amount);
        XmlBuilder.textElement(element, "currency", payment2.currencyCode, 12);
        PaymentMethodHolder paymentMethodHolder = this.paymentType;
        XmlBuilder.textElement(element, "aliasCC", paymentMethodHolder.alias(), 12);
        XmlBuilder.textElement(element, "expm", this.expiryMonth.element, 12);
        XmlBuilder.textElement(element, "expy", this.expiryYear.element, 12);
        CardScheme cardScheme = paymentMethodHolder.scheme;
        XmlBuilder.textElement(element, "pmethod", cardScheme.value, 12);
        t_2.g(element, this.merchantProperties);
        AuthorizationRequest authorizationRequest = this.authRequest;
        t_2.l(element, authorizationRequest.extras);
        XmlBuilder.textElement(element, "reqtype", authorizationRequest.settlementType.value, 12);
        // cvv, fraud session, payment method map, easy payment info and bank routing are each sent
        // only when non-null.
        String str = authorizationRequest.cvv;
        if (str != null) {
            XmlBuilder.textElement(element, "cvv", str, 12);
        }
        String str2 = authorizationRequest.fraudSessionId;
        if (str2 != null) {
            XmlBuilder.textElement(element, "uppFraudSessionId", str2, 12);
        }
        PaymentMethod2 paymentMethod2 = authorizationRequest.paymentMethod;
        if (paymentMethod2 != null) {
            t_2.g(element, paymentMethod2.toMap());
        }
        String str3 = authorizationRequest.easyPaymentInfo;
        if (str3 != null) {
            XmlBuilder.textElement(element, "easyPaymentInfo", str3, 12);
        }
        // parameters_3d appears only when the request carries a transaction id.
        if (((String) authorizationRequest.transactionId) != null) {
            XmlBuilder.nestedElement(element, "parameters_3d", null, null, new Parameters3dBlock(authorizationRequest), 14);
        }
        String str4 = this.bankRouting;
        if (str4 != null) {
            XmlBuilder.textElement(element, "bankrouting", str4, 12);
        }
        // Klarna always gets full customer details and never the customer name. Other schemes get
        // uppCustomerDetails only when a name is set.
        if (cardScheme == CardScheme.KLARNA) {
            Map<String, String> pairToMap = MapsKt.mapOf(new Pair("storeDetails", "yes"));
            XmlBuilder.nestedElement(element, "uppCustomerDetails", pairToMap, null, new CustomerDetailsBlock(authorizationRequest), 12);
        } else {
            String str5 = this.customerName.element;
            if (str5 != null) {
                Map<String, String> pairToMap2 = MapsKt.mapOf(new Pair("storeDetails", "yes"));
                XmlBuilder.nestedElement(element, "uppCustomerDetails", pairToMap2, null, new CustomerNameBlock(str5), 12);
            }
        }
        t_2.f(element, payment2.refno2, payment2.refno3);
        return Unit.INSTANCE;
    }
}
