/*
 * Builds an XML document as text in one StringBuilder that starts with an XML declaration.
 * writeElement appends one element per call, tab-indented by the shared indent counter. It handles
 * nesting through a children callback that writes into the same builder one level deeper.
 * textElement and nestedElement map a flags bitmask onto writeElement's optional arguments.
 */
package payment.xml;

import android.text.Html;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class XmlBuilder {
    public final StringBuilder buffer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
    /**
     * Nesting depth in tabs; raised and lowered around each children callback.
     */
    public int indent;

    public final void addAmount(int amount) {
        // Flags 24 set escaping (bit 8) and drop children (bit 16); at indent 0, amount 500
        // appends <amount>500</amount> plus a newline.
        nestedElement(this, "amount", null, String.valueOf(amount), null, 24);
    }

    // Default-argument bridge: bit 4 of flags turns on escaping of the text.
    public static void textElement(XmlBuilder xmlBuilder, String name, String text, int flags) {
        boolean escape = (flags & 4) != 0;
        // getClass() makes a null builder fail here before any writing.
        xmlBuilder.getClass();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(text, "text");
        xmlBuilder.writeElement(name, null, text, escape, null);
    }

    public final void writeElement(String name, Map<String, ? extends Object> attributes, String text, boolean escape, kotlin.jvm.functions.Function1<? super XmlBuilder, kotlin.Unit> children) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(text, "text");
        String padding = StringsKt.repeat("\t", this.indent);
        StringBuilder sb = this.buffer;
        sb.append(padding);
        sb.append("<".concat(name));
        if (attributes != null) {
            for (Map.Entry<String, ? extends Object> entry : attributes.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                StringBuilder attribute = new StringBuilder(" ").append(key).append("=\"");
                // Attribute values are always escaped, whatever the escape argument says.
                String escapeHtml = Html.escapeHtml(value.toString());
                Intrinsics.checkNotNullExpressionValue(escapeHtml, "escapeHtml(value)");
                attribute.append(escapeHtml);
                attribute.append('\"');
                sb.append(attribute.toString());
            }
        }
        sb.append(">");
        if (escape) {
            text = Html.escapeHtml(text);
            Intrinsics.checkNotNullExpressionValue(text, "escapeHtml(value)");
        }
        sb.append(text);
        // Without children the closing tag follows the text on the same line; with them the
        // children start on a new line and the closing tag is padded back to this element's depth.
        if (children != null) {
            sb.append('\n');
            this.indent++;
            children.invoke(this);
            this.indent--;
            sb.append(StringsKt.repeat("\t", this.indent));
        }
        sb.append("</" + name + ">").append('\n');
    }

    // Default-argument bridge: each set bit in flags replaces the matching argument with its default.
    public static void nestedElement(XmlBuilder xmlBuilder, String name, Map map, String text, kotlin.jvm.functions.Function1 children, int flags) {
        xmlBuilder.writeElement(name, (flags & 2) != 0 ? null : map, (flags & 4) != 0 ? "" : text, (flags & 8) != 0, (flags & 16) != 0 ? null : children);
    }
}
