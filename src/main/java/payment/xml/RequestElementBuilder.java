/*
 * Writes a request element into the given builder whose children are the currency, aliasCC and
 * extra fields written by CurrencyAliasBody.
 */
package payment.xml;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RequestElementBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String currency;
    public final String aliasCC;
    public final Map<String, String> extraFields;

    public RequestElementBuilder(String currency, String aliasCC, Map<String, String> extraFields) {
        super(1);
        this.currency = currency;
        this.aliasCC = aliasCC;
        this.extraFields = extraFields;
    }

    @Override
    public final Object invoke(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(xmlBuilder, "$this$element");
        // Flags 14 drop the attributes (bit 2), give empty text (bit 4) and turn on escaping (bit
        // 8); bit 16 is off, so the children are kept and written one tab deeper.
        XmlBuilder.nestedElement(xmlBuilder, "request", null, null, new CurrencyAliasBody(this.currency, this.aliasCC, this.extraFields), 14);
        return kotlin.Unit.INSTANCE;
    }
}
