/*
 * Middle step of the wallet chain: it wraps the fields from WalletDataBuilder inside a request
 * element. Payment, payment method, wallet data and meta information are passed through unchanged.
 */
package payment.xml;

import payment.CardScheme;
import payment2.Payment2;

import java.util.Map;

public final class WalletRequestBuilder extends mt.l_2 implements lt.l_2 {
    public final Payment2 payment;
    public final CardScheme paymentMethod;
    public final String walletData;
    public final Map<String, String> metaInformation;

    public WalletRequestBuilder(Payment2 payment2, CardScheme cardScheme, String str, Map<String, String> map) {
        super(1);
        this.payment = payment2;
        this.paymentMethod = cardScheme;
        this.walletData = str;
        this.metaInformation = map;
    }

    @Override
    public final Object m(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        mt.k_2.h("$this$element", xmlBuilder);
        // WalletTransactionBuilder2 places this request element inside walletTransaction.
        XmlBuilder.nestedElement(xmlBuilder, "request", null, null, new WalletDataBuilder(this.payment, this.paymentMethod, this.walletData, this.metaInformation), 14);
        return ys.u_2.a;
    }
}
