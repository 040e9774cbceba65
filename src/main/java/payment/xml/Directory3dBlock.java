/*
 * Root builder for a directory3dService request with version 1. It nests BodyMerchantBlock, which
 * writes body with a merchantId attribute, then TransactionBodyBlock's transaction element, whose
 * content comes from RequestElementBuilder.
 */
package payment.xml;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;

public final class Directory3dBlock extends Lambda implements Function1 {
    public final String merchantId;
    public final String transactionRef;
    public final String directoryRef;
    public final Map<String, String> merchantProperties;

    public Directory3dBlock(String str, String str2, String str3, LinkedHashMap<String, String> map) {
        super(1);
        this.merchantId = str;
        this.transactionRef = str2;
        this.directoryRef = str3;
        this.merchantProperties = map;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        XmlBuilder buildXML = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(buildXML, "$this$buildXML");
        // transactionRef and directoryRef become BodyMerchantBlock's paymentInfo and bankRouting
        // arguments purely by position.
        XmlBuilder.nestedElement(buildXML, "directory3dService", MapsKt.mapOf(new Pair("version", 1)), null, new BodyMerchantBlock(this.merchantId, this.transactionRef, this.directoryRef, this.merchantProperties), 12);
        return Unit.INSTANCE;
    }
}
