/*
 * Second level of the authorizationSplit chain: AuthorizationSplitBuilder, then this class, then
 * TransactionElementBuilder, TransactionRequestBuilder and TransactionFieldsBuilder. It adds a
 * body element and passes the same split data and meta map one level down.
 */
package payment.xml;

import app.interop.TypeConverters;

import authorization.AuthorizationSplitData;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import ys.Pair;
import ys.Unit;

import java.util.Map;

public final class AuthorizationSplitBodyBuilder extends Lambda implements Function1 {
    public final /* synthetic */ AuthorizationSplitData $data;
    public final /* synthetic */ Map<String, String> $metaInformation;

    public AuthorizationSplitBodyBuilder(AuthorizationSplitData data, Map<String, String> map) {
        super(1);
        this.$data = data;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "body";
        // The merchant id is written as an attribute of body. MerchantElementBuilder instead
        // writes merchantId as a text child, so the two request formats differ here.
        String $this$pairToMap$iv = this.$data.merchantId;
        String str = "merchantId";
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>(str, $this$pairToMap$iv));
        String text$iv = null;
        // The nested builder gets the captured data and map unchanged, so body's content is
        // exactly what TransactionElementBuilder writes.
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$element, attributes$iv, text$iv, new TransactionElementBuilder(this.$data, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
