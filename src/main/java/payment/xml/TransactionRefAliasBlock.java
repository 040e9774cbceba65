/*
 * Opens the transaction element of an alias authorization, with the payment's refno as its
 * attribute, and nests RequestAliasBlock. Sitting between BodyRefAliasBlock and RequestAliasBlock,
 * it passes the payment, alias holder, expiry holders, properties, authorization request, bank
 * routing and customer name holder straight through.
 */
package payment.xml;

import app.interop.TypeConverters;
import authorization.AuthorizationRequest;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import mt.ObjectRef;
import java.util.Map;
import payment.PaymentMethodHolder;
import payment2.Payment2;
import ys.Pair;
import ys.Unit;

public final class TransactionRefAliasBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;
    public final String bankRouting;
    public final ObjectRef<String> customerName;
    public final ObjectRef<String> expiryMonth;
    public final ObjectRef<String> expiryYear;
    public final Payment2 request;
    public final Map<String, String> merchantProperties;
    public final PaymentMethodHolder paymentType;

    public TransactionRefAliasBlock(Payment2 payment2, PaymentMethodHolder paymentMethodHolder, ObjectRef<String> valueHolder, ObjectRef<String> valueHolder2, Map<String, String> map, AuthorizationRequest authorizationRequest, String str, ObjectRef<String> valueHolder3) {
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
        // refno is read from the Payment2 when the block runs, not when it is constructed.
        Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("refno", this.request.refno));
        XmlBuilder.nestedElement$default(element, "transaction", pairToMap, null, new RequestAliasBlock(this.request, this.paymentType, this.expiryMonth, this.expiryYear, this.merchantProperties, this.authRequest, this.bankRouting, this.customerName), 12);
        return Unit.INSTANCE;
    }
}
