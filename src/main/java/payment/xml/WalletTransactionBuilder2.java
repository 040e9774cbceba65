/*
 * Outermost step of the wallet chain: it writes a walletTransaction element whose only child is
 * the request from WalletRequestBuilder. That request in turn holds the refno, the wallet payload
 * and the remaining fields written by WalletDataBuilder.
 */
package payment.xml;

import payment.CardScheme;
import payment2.Payment2;

import java.util.Map;

public final class WalletTransactionBuilder2 extends mt.l_2 implements lt.l_2 {
    public final Payment2 payment;
    public final CardScheme paymentMethod;
    public final String walletData;
    public final Map<String, String> metaInformation;

    public WalletTransactionBuilder2(Payment2 payment2, CardScheme cardScheme, String str, Map<String, String> map) {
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
        // All four values are only forwarded, and null is passed for the pair, so
        // walletTransaction itself carries no extra data.
        XmlBuilder.nestedElement(xmlBuilder, "walletTransaction", null, null, new WalletRequestBuilder(this.payment, this.paymentMethod, this.walletData, this.metaInformation), 14);
        return ys.u_2.a;
    }
}
