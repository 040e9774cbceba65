package payment.xml;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import payment.CardScheme;
import payment2.Payment2;

import kotlin.Pair;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Root element for the wallet call: walletTransactionService with version 1. WalletTransactionCall
 * passes this builder to RequestMapper.buildXml.
 */
public final class WalletTransactionBuilder extends Lambda implements Function1 {
    public final /* synthetic */ String $walletToken;
    public final /* synthetic */ CardScheme $paymentMethod;
    public final /* synthetic */ Map<String, String> $metaInformation;
    public final /* synthetic */ Payment2 $payment;

    /**
     * Takes the payment, card scheme, wallet token and the client's meta information, and forwards
     * them unchanged to WalletServiceBodyBuilder.
     */
    public WalletTransactionBuilder(Payment2 payment2, CardScheme cardScheme, String str, LinkedHashMap map) {
        super(1);
        this.$payment = payment2;
        this.$paymentMethod = cardScheme;
        this.$walletToken = str;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$buildXML");
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$buildXML = "walletTransactionService";
        Integer version = 1;
        Map attributes$iv = MapsKt.mapOf(new Pair<>("version", version));
        String text$iv = null;
        Payment2 payment = this.$payment;
        CardScheme cardScheme = this.$paymentMethod;
        String str = this.$walletToken;
        XmlBuilder.nestedElement(receiver$0$iv, $this$buildXML, attributes$iv, text$iv, new WalletServiceBodyBuilder(payment, cardScheme, str, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
