/*
 * Fills the request element of an alias-based authorization with amount, currency, alias, expiry,
 * card scheme, merchant properties, request type and optional fields from the
 * AuthorizationRequest. RequestAliasBlock creates it and runs it inside its request element. The
 * calls run in the order written. Optional children are skipped when their source is null, and the
 * customer details depend on the card scheme.
 */
package payment.xml;

import androidx.activity.t_2;
import app.interop.TypeConverters;
import authorization.AuthorizationRequest;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import mt.ObjectRef;
import java.util.Map;
import payment.CardScheme;
import payment.PaymentMethodHolder;
import payment2.Payment2;
import payment2.PaymentMethod2;
import ys.Pair;
import ys.Unit;

public final class AliasPaymentBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;
    public final String bankRouting;
    /**
     * The three ObjectRef fields are read through .element when invoke runs, not when the block is
     * built, so whatever value sits in a holder at that moment is the one written.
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

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        Payment2 payment2 = this.request;
        element.addAmount(payment2.amount);
        XmlBuilder.textElement$default(element, "currency", payment2.currencyCode, 12);
        PaymentMethodHolder paymentMethodHolder = this.paymentType;
        // The alias comes from PaymentMethodHolder.alias(); no card number element is added in
        // this block.
        XmlBuilder.textElement$default(element, "aliasCC", paymentMethodHolder.alias(), 12);
        XmlBuilder.textElement$default(element, "expm", this.expiryMonth.element, 12);
        XmlBuilder.textElement$default(element, "expy", this.expiryYear.element, 12);
        CardScheme cardScheme = paymentMethodHolder.scheme;
        XmlBuilder.textElement$default(element, "pmethod", cardScheme.value, 12);
        t_2.g(element, this.merchantProperties);
        AuthorizationRequest authorizationRequest = this.authRequest;
        t_2.l(element, authorizationRequest.extras);
        XmlBuilder.textElement$default(element, "reqtype", authorizationRequest.settlementType.value, 12);
        // cvv follows the same rule as uppFraudSessionId, easyPaymentInfo and bankrouting below:
        // written when non-null and left out entirely otherwise.
        String str = authorizationRequest.cvv;
        if (str != null) {
            XmlBuilder.textElement$default(element, "cvv", str, 12);
        }
        String str2 = authorizationRequest.fraudSessionId;
        if (str2 != null) {
            XmlBuilder.textElement$default(element, "uppFraudSessionId", str2, 12);
        }
        PaymentMethod2 paymentMethod2 = authorizationRequest.paymentMethod;
        if (paymentMethod2 != null) {
            t_2.g(element, paymentMethod2.toMap());
        }
        String str3 = authorizationRequest.easyPaymentInfo;
        if (str3 != null) {
            XmlBuilder.textElement$default(element, "easyPaymentInfo", str3, 12);
        }
        // parameters_3d is added only when the request carries a transactionId, and
        // Parameters3dBlock then writes that id.
        if (((String) authorizationRequest.transactionId) != null) {
            XmlBuilder.nestedElement$default(element, "parameters_3d", null, null, new Parameters3dBlock(authorizationRequest), 14);
        }
        String str4 = this.bankRouting;
        if (str4 != null) {
            XmlBuilder.textElement$default(element, "bankrouting", str4, 12);
        }
        // CardScheme.KLARNA always gets uppCustomerDetails with storeDetails="yes", filled from
        // the authorization request, and the customer name is ignored. Any other scheme gets that
        // element only when customerName holds a non-null value, and then it contains just the
        // name.
        if (cardScheme == CardScheme.KLARNA) {
            Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("storeDetails", "yes"));
            XmlBuilder.nestedElement$default(element, "uppCustomerDetails", pairToMap, null, new CustomerDetailsBlock(authorizationRequest), 12);
        } else {
            String str5 = this.customerName.element;
            if (str5 != null) {
                Map<String, String> pairToMap2 = TypeConverters.pairToMap(new Pair("storeDetails", "yes"));
                XmlBuilder.nestedElement$default(element, "uppCustomerDetails", pairToMap2, null, new CustomerNameBlock(str5), 12);
            }
        }
        t_2.f(element, payment2.refno2, payment2.refno3);
        return Unit.INSTANCE;
    }
}
