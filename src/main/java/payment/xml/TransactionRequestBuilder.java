/*
 * Fourth level of the authorizationSplit chain. It adds a request element with no attributes or
 * text, and its content comes from TransactionFieldsBuilder using the same data and meta map.
 */
package payment.xml;

import authorization.AuthorizationSplitData;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import ys.Unit;

import java.util.Map;

public final class TransactionRequestBuilder extends Lambda implements Function1 {
    public final /* synthetic */ AuthorizationSplitData $data;
    public final /* synthetic */ Map<String, String> $metaInformation;

    public TransactionRequestBuilder(AuthorizationSplitData data, Map<String, String> map) {
        super(1);
        this.$data = data;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$element", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$element = "request";
        // This is the only level in the chain without attributes, which is why it passes a null
        // attribute map and a different trailing argument from its siblings.
        Map attributes$iv = null;
        String text$iv = null;
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$element, attributes$iv, text$iv, new TransactionFieldsBuilder(this.$data, this.$metaInformation), 14);
        return Unit.INSTANCE;
    }
}
