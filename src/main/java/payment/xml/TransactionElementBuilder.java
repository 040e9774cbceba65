package payment.xml;

import kotlin.collections.MapsKt;

import authorization.AuthorizationSplitData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Map;

/**
 * Writes "transaction" with the merchant reference as its refno attribute. The "request" child is
 * built by TransactionRequestBuilder from the same data and meta information.
 */
public final class TransactionElementBuilder extends Lambda implements Function1 {
    public final /* synthetic */ AuthorizationSplitData $data;
    public final /* synthetic */ Map<String, String> $metaInformation;

    public TransactionElementBuilder(AuthorizationSplitData data, Map<String, String> map) {
        super(1);
        this.$data = data;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$element");
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "transaction";
        String str = this.$data.refno;
        String str2 = $this$element;
        XmlBuilder xmlBuilder = receiver$0$iv;
        String $this$pairToMap$iv = str;
        // Only refno becomes an attribute. Every other field of the data is written further down
        // the tree.
        Map attributes$iv = MapsKt.mapOf(new Pair<>("refno", $this$pairToMap$iv));
        String text$iv = null;
        XmlBuilder.nestedElement(xmlBuilder, str2, attributes$iv, text$iv, new TransactionRequestBuilder(this.$data, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
