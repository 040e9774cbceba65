/*
 * Writes the parameters_3d content: a fixed ACS text element and uppTransactionId from the
 * authorization request. AliasPaymentBlock adds it only when transactionId is non-null, so along
 * that path the cast never sees null.
 */
package payment.xml;

import authorization.AuthorizationRequest;
import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import ys.Unit;

public final class Parameters3dBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;

    public Parameters3dBlock(AuthorizationRequest authorizationRequest) {
        super(1);
        this.authRequest = authorizationRequest;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.h("$this$element", element);
        XmlBuilder.textElement$default(element, "ACS", "Datatrans", 12);
        XmlBuilder.textElement$default(element, "uppTransactionId", (String) this.authRequest.transactionId, 12);
        return Unit.INSTANCE;
    }
}
