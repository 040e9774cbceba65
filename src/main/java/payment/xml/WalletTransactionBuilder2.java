package payment.xml;

import kotlin.jvm.internal.Intrinsics;

import payment.CardScheme;
import payment2.Payment2;

import java.util.Map;

/**
 * Root of the wallet request: a walletTransaction element with request and the WalletDataBuilder
 * fields nested below it. It adds no attributes.
 */
public final class WalletTransactionBuilder2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
    public final Object invoke(Object obj) {
        XmlBuilder xmlBuilder = (XmlBuilder) obj;
        Intrinsics.checkNotNullParameter(xmlBuilder, "$this$element");
        XmlBuilder.nestedElement(xmlBuilder, "walletTransaction", null, null, new WalletRequestBuilder(this.payment, this.paymentMethod, this.walletData, this.metaInformation), 14);
        return kotlin.Unit.INSTANCE;
    }
}
