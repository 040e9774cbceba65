/*
 * Writes a StartRegistrationRequest element into the builder, delegating its children to
 * MerchantElementBuilder with the merchant, metadata and fields maps.
 */
package payment.xml;

import java.util.LinkedHashMap;
import java.util.Map;
import payment2.AliasRequest;

public final class StartRegistrationBuilder extends mt.l_2 implements lt.l_2 {
    public final AliasRequest merchant;
    public final Map<String, String> metadata;
    public final Map<String, String> fields;

    public StartRegistrationBuilder(AliasRequest merchant, LinkedHashMap metadata, Map fields) {
        super(1);
        this.merchant = merchant;
        this.metadata = metadata;
        this.fields = fields;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$buildXML", xmlBuilder);
        // Flags 14 drop attributes and text but keep the children, which are written one indent
        // level deeper.
        XmlBuilder.nestedElement(xmlBuilder, "StartRegistrationRequest", null, null, new MerchantElementBuilder(this.merchant, this.metadata, this.fields), 14);
        return ys.u_2.a;
    }
}
