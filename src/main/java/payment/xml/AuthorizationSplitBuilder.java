/*
 * Root of the authorizationSplit XML chain. It adds an authorizationSplit element with a version
 * attribute and hands its content to AuthorizationSplitBodyBuilder, which builds the rest of the
 * tree from the same split data and meta map.
 */
package payment.xml;

import app.interop.TypeConverters;

import authorization.AuthorizationSplitData;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import ys.Pair;
import ys.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthorizationSplitBuilder extends Lambda implements Function1 {
    public final /* synthetic */ AuthorizationSplitData $data;
    public final /* synthetic */ Map<String, String> $metaInformation;

    /**
     * The meta map is declared as a LinkedHashMap here but passed on as a plain Map. Callers can
     * therefore rely on its insertion order reaching the nested builders.
     */
    public AuthorizationSplitBuilder(AuthorizationSplitData data, LinkedHashMap map) {
        super(1);
        this.$data = data;
        this.$metaInformation = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$buildXML", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$buildXML = "authorizationSplit";
        // This root uses version 4, while the alias and wallet roots in this package use 1.
        // Changing the value only alters the root's version attribute.
        Integer $this$pairToMap$iv = 4;
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>("version", $this$pairToMap$iv));
        String text$iv = null;
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$buildXML, attributes$iv, text$iv, new AuthorizationSplitBodyBuilder(this.$data, this.$metaInformation), 12);
        return Unit.INSTANCE;
    }
}
