/*
 * Function object that fills a merchant element. It writes merchantId, currency and refno as text
 * children, then hands refNo2, refNo3 and the meta and extra maps to helper calls on the same
 * builder. Children appear in call order, so reordering the calls changes the element order in the
 * XML.
 */
package payment.xml;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import payment2.AliasRequest;

import ys.Unit;

import java.util.Map;

public final class MerchantElementBuilder extends Lambda implements Function1 {
    public final /* synthetic */ Map<String, String> $extraInformation;
    public final /* synthetic */ AliasRequest $merchant;
    public final /* synthetic */ Map<String, String> $metaInformation;

    public MerchantElementBuilder(AliasRequest aliasRequest, Map<String, String> map, Map<String, String> map2) {
        super(1);
        this.$merchant = aliasRequest;
        this.$metaInformation = map;
        this.$extraInformation = map2;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "merchantId";
        // Unlike the authorizationSplit body, the merchant id is written here as a child text
        // element, not as an attribute.
        String $this$textElement$iv = this.$merchant.merchantId;
        XmlBuilder xmlBuilder = receiver$0$iv;
        XmlBuilder.textElement$default(xmlBuilder, $this$element, $this$textElement$iv, 12);
        String $this$element2 = "currency";
        // The currency is fixed to CHF for every request built here, whatever the merchant or
        // card.
        String $this$textElement$iv2 = "CHF";
        XmlBuilder.textElement$default(receiver$0$iv, $this$element2, $this$textElement$iv2, 12);
        String $this$element3 = "refno";
        String $this$textElement$iv3 = this.$merchant.refNo;
        XmlBuilder.textElement$default(receiver$0$iv, $this$element3, $this$textElement$iv3, 12);
        // These helpers write into the same builder after refno. Keeping this order keeps the
        // extra fields after the fixed ones.
        androidx.activity.t_2.f(receiver$0$iv, this.$merchant.refNo2, this.$merchant.refNo3);
        androidx.activity.t_2.g(receiver$0$iv, this.$metaInformation);
        androidx.activity.t_2.l(receiver$0$iv, this.$extraInformation);
        return Unit.INSTANCE;
    }
}
