/*
 * Second level of the walletTransactionService XML. It adds a body element carrying the payment's
 * merchant id as an attribute, then passes the payment, card scheme, wallet token and meta map to
 * WalletTransactionBuilder2, which writes the element's content.
 */
package payment.xml;

import app.interop.TypeConverters;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import payment.CardScheme;
import payment2.Payment;

import ys.Pair;
import ys.Unit;

import java.util.Map;

public final class WalletServiceBodyBuilder extends Lambda implements Function1 {
    public final /* synthetic */ String $walletToken;
    public final /* synthetic */ CardScheme $paymentMethod;
    public final /* synthetic */ Map<String, String> $metaInformation;
    public final /* synthetic */ Payment $payment;

    /**
     * Arguments run payment, scheme, token, meta, which matches WalletTransactionBuilder's
     * constructor but not this class's field order.
     */
    public WalletServiceBodyBuilder(Payment payment2, CardScheme cardScheme, String str, Map<String, String> map) {
        super(1);
        this.$payment = payment2;
        this.$paymentMethod = cardScheme;
        this.$walletToken = str;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "body";
        String $this$pairToMap$iv = this.$payment.merchantId;
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>("merchantId", $this$pairToMap$iv));
        String text$iv = null;
        Payment payment = this.$payment;
        CardScheme cardScheme = this.$paymentMethod;
        String str = this.$walletToken;
        // All four captured values pass through unchanged, so the wallet token and scheme only
        // reach the XML through the nested builder.
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$element, attributes$iv, text$iv, new WalletTransactionBuilder2(payment, cardScheme, str, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
