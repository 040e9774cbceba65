/*
 * Opens the body element of an alias-based authorization, tagged with the payment's merchantId,
 * and nests TransactionRefAliasBlock in it. Together with TransactionRefAliasBlock,
 * RequestAliasBlock and AliasPaymentBlock it forms the chain body, transaction, request, fields.
 * The same eight captured values are passed down unchanged until AliasPaymentBlock writes them.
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

public final class BodyRefAliasBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;
    public final String bankRouting;
    /**
     * customerName, expiryMonth and expiryYear stay as holders all the way down, so
     * AliasPaymentBlock reads their values only when it runs.
     */
    public final ObjectRef<String> customerName;
    public final ObjectRef<String> expiryMonth;
    public final ObjectRef<String> expiryYear;
    public final Payment2 request;
    public final Map<String, String> merchantProperties;
    public final PaymentMethodHolder paymentType;

    public BodyRefAliasBlock(Payment2 payment2, PaymentMethodHolder paymentMethodHolder, ObjectRef<String> valueHolder, ObjectRef<String> valueHolder2, Map<String, String> map, AuthorizationRequest authorizationRequest, String str, ObjectRef<String> valueHolder3) {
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
        // The merchant id is taken from the Payment2 request; this block captures no separate one.
        String str = this.request.merchantId;
        Map<String, String> pairToMap = TypeConverters.pairToMap(new Pair("merchantId", str));
        XmlBuilder.nestedElement$default(element, "body", pairToMap, null, new TransactionRefAliasBlock(this.request, this.paymentType, this.expiryMonth, this.expiryYear, this.merchantProperties, this.authRequest, this.bankRouting, this.customerName), 12);
        return Unit.INSTANCE;
    }
}
