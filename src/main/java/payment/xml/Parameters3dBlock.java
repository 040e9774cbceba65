package payment.xml;

import authorization.AuthorizationRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Content of parameters_3d: a fixed ACS value and the transaction id. AliasPaymentBlock adds it
 * only when that id is non-null.
 */
public final class Parameters3dBlock extends Lambda implements Function1 {
    public final AuthorizationRequest authRequest;

    public Parameters3dBlock(AuthorizationRequest authorizationRequest) {
        super(1);
        this.authRequest = authorizationRequest;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder element = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(element, "$this$element");
        XmlBuilder.textElement(element, "ACS", "Datatrans", 12);
        XmlBuilder.textElement(element, "uppTransactionId", (String) this.authRequest.transactionId, 12);
        return Unit.INSTANCE;
    }
}
