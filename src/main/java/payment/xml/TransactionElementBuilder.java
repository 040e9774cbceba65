/*
 * Third level of the authorizationSplit chain. It adds a transaction element and delegates its
 * content to TransactionRequestBuilder with the same split data and meta map.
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
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "transaction";
        String str = this.$data.refno;
        String str2 = $this$element;
        XmlBuilder xmlBuilder = receiver$0$iv;
        String $this$pairToMap$iv = str;
        // The split data's refno becomes the only attribute of transaction. The fields written
        // further down are children of a request element nested inside it.
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>("refno", $this$pairToMap$iv));
        String text$iv = null;
        // The nested builder adds the request wrapper, and TransactionFieldsBuilder then writes
        // the actual fields inside it.
        XmlBuilder.nestedElement$default(xmlBuilder, str2, attributes$iv, text$iv, new TransactionRequestBuilder(this.$data, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
