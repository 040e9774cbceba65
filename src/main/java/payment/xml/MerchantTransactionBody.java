/*
 * Fills an element with merchantId from the AliasRequest, a currency and the transactionId, then
 * hands the builder with the customFields and additionalFields maps to t_2.g and t_2.l, in that
 * order.
 */
package payment.xml;

import androidx.activity.t_2;
import java.util.Map;
import payment2.AliasRequest;

public final class MerchantTransactionBody extends mt.l_2 implements lt.l_2 {
    public final AliasRequest merchant;
    public final String transactionId;
    public final Map<String, String> customFields;
    public final Map<String, String> additionalFields;

    public MerchantTransactionBody(AliasRequest merchant, String transactionId, Map<String, String> customFields, Map<String, String> additionalFields) {
        super(1);
        this.merchant = merchant;
        this.transactionId = transactionId;
        this.customFields = customFields;
        this.additionalFields = additionalFields;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$element", xmlBuilder);
        // Flags 12 set bit 4, so these values are HTML-escaped.
        XmlBuilder.textElement(xmlBuilder, "merchantId", this.merchant.merchantId, 12);
        // The currency is always CHF here, whatever the merchant or the field maps hold.
        XmlBuilder.textElement(xmlBuilder, "currency", "CHF", 12);
        XmlBuilder.textElement(xmlBuilder, "transactionId", this.transactionId, 12);
        t_2.g(xmlBuilder, this.customFields);
        t_2.l(xmlBuilder, this.additionalFields);
        return ys.u_2.a;
    }
}
