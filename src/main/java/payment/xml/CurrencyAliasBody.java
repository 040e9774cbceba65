/*
 * Writes the currency, aliasCC and then every extraFields entry as child text elements into the
 * builder it is given, in the map's iteration order.
 */
package payment.xml;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CurrencyAliasBody extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String currency;
    public final String aliasCC;
    public final Map<String, String> extraFields;

    public CurrencyAliasBody(String currency, String aliasCC, Map<String, String> extraFields) {
        // Lambda arity 1: the body takes the single builder argument.
        super(1);
        this.currency = currency;
        this.aliasCC = aliasCC;
        this.extraFields = extraFields;
    }

    @Override
    public final Object invoke(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(xmlBuilder, "$this$element");
        // Flags 12 include bit 4, so each value is HTML-escaped; a null value fails textElement's
        // null check.
        XmlBuilder.textElement(xmlBuilder, "currency", this.currency, 12);
        XmlBuilder.textElement(xmlBuilder, "aliasCC", this.aliasCC, 12);
        for (Map.Entry entry : this.extraFields.entrySet()) {
            XmlBuilder.textElement(xmlBuilder, (String) entry.getKey(), (String) entry.getValue(), 12);
        }
        return kotlin.Unit.INSTANCE;
    }
}
