/*
 * Root builder for a monitor registration request. It opens MonitorRegistrationRequest with no
 * attributes and lets MerchantTransactionBody fill it from the alias request, transaction id, meta
 * information and merchant properties. MonitorRegistrationCall serializes it through
 * RequestMapper.
 */
package payment.xml;

import lt.Function1;
import mt.Intrinsics;
import mt.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;
import payment2.AliasRequest;
import ys.Unit;

public final class MonitorRegistrationBuilder extends Lambda implements Function1 {
    public final AliasRequest aliasRequest;
    public final Map<String, String> metaInformation;
    public final Map<String, String> merchantProperties;
    public final String transactionId;

    /**
     * The parameter order differs from the field order: the string is the transaction id and the
     * first map is the meta information.
     */
    public MonitorRegistrationBuilder(AliasRequest aliasRequest, String str, LinkedHashMap<String, String> map, Map<String, String> map2) {
        super(1);
        this.aliasRequest = aliasRequest;
        this.transactionId = str;
        this.metaInformation = map;
        this.merchantProperties = map2;
    }

    @Override // lt.Function1
    public Object invoke(Object obj) {
        XmlBuilder buildXML = (XmlBuilder) obj;
        Intrinsics.h("$this$buildXML", buildXML);
        XmlBuilder.nestedElement$default(buildXML, "MonitorRegistrationRequest", null, null, new MerchantTransactionBody(this.aliasRequest, this.transactionId, this.metaInformation, this.merchantProperties), 14);
        return Unit.INSTANCE;
    }
}
