/*
 * Root of the walletTransactionService XML. It adds the root element with version 1 and delegates
 * its body to WalletServiceBodyBuilder. WalletTransactionCall creates this object and hands it to
 * RequestMapper.buildXml to produce the request text.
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

import java.util.LinkedHashMap;
import java.util.Map;

public final class WalletTransactionBuilder extends Lambda implements Function1 {
    public final /* synthetic */ String $walletToken;
    public final /* synthetic */ CardScheme $paymentMethod;
    public final /* synthetic */ Map<String, String> $metaInformation;
    public final /* synthetic */ Payment $payment;

    /**
     * The meta map is typed as a LinkedHashMap here, matching the gateway field
     * WalletTransactionCall passes in, and is then handed on as a plain Map.
     */
    public WalletTransactionBuilder(Payment payment2, CardScheme cardScheme, String str, LinkedHashMap map) {
        super(1);
        this.$payment = payment2;
        this.$paymentMethod = cardScheme;
        this.$walletToken = str;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$buildXML", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$buildXML = "walletTransactionService";
        // The wallet root uses version 1, while the authorizationSplit root uses 4.
        Integer version = 1;
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>("version", version));
        String text$iv = null;
        Payment payment = this.$payment;
        CardScheme cardScheme = this.$paymentMethod;
        String str = this.$walletToken;
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$buildXML, attributes$iv, text$iv, new WalletServiceBodyBuilder(payment, cardScheme, str, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
