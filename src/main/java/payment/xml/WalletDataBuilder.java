/*
 * Fills a wallet request. It always writes refno, then the wallet payload chosen by the payment
 * method's ordinal, then further reference numbers and the meta information. Only the Google Pay
 * branch adds amount and currency.
 */
package payment.xml;

import payment.CardScheme;
import payment2.Payment2;

import java.util.Map;

public final class WalletDataBuilder extends mt.l_2 implements lt.l_2 {
    public final Payment2 payment;
    public final CardScheme paymentMethod;
    public final String walletData;
    public final Map<String, String> metaInformation;

    public WalletDataBuilder(Payment2 payment2, CardScheme cardScheme, String str, Map<String, String> map) {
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
        Payment2 payment2 = this.payment;
        XmlBuilder.textElement(xmlBuilder, "refno", payment2.refno, 12);
        // Branching on ordinal ties the output to the declaration order of CardScheme, so
        // inserting or reordering constants silently moves schemes between branches. Any ordinal
        // other than 18 or 19 writes no wallet element at all.
        int ordinal = this.paymentMethod.ordinal();
        String str = this.walletData;
        // Ordinal 18 carries Google Pay data, ordinal 19 Samsung Pay data
        if (ordinal != 18) {
            if (ordinal == 19) {
                // Samsung data is written as given, with no CDATA delimiters, amount or currency.
                XmlBuilder.textElement(xmlBuilder, "samsungPayData", str, 12);
            }
        } else {
            // The payload goes through jm.e_2.c together with CDATA delimiters, and the last
            // argument is 8 here instead of the 12 used for the other text elements.
            XmlBuilder.textElement(xmlBuilder, "googlePayData", jm.e_2.c("<![CDATA[", str, "]]>"), 8);
            xmlBuilder.addAmount(payment2.amount);
            XmlBuilder.textElement(xmlBuilder, "currency", payment2.currencyCode, 12);
        }
        androidx.activity.t_2.f(xmlBuilder, payment2.refno2, payment2.refno3);
        androidx.activity.t_2.g(xmlBuilder, this.metaInformation);
        return ys.u_2.a;
    }
}
