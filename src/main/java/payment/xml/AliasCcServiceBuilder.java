/*
 * Function object that takes an XmlBuilder as receiver and adds an aliasCCService element with a
 * version attribute of 1. The element's content comes from an AliasBodyBuilder, which gets the
 * same five captured values. The maps are stored by reference and read only when invoke runs, so
 * edits made to them after construction still reach the XML.
 */
package payment.xml;

import app.interop.TypeConverters;

import lt.Function1;

import mt.Intrinsics;
import mt.Lambda;

import payment.CardPayment;

import ys.Pair;
import ys.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AliasCcServiceBuilder extends Lambda implements Function1 {
    public final /* synthetic */ CardPayment $details;
    public final /* synthetic */ Map<String, String> $extraInformation;
    public final /* synthetic */ Map<String, String> $metaInformation;
    public final /* synthetic */ String $alias;
    public final /* synthetic */ String $label;

    /**
     * Arguments arrive as alias, card, label, meta map, extra map, which is not the order the
     * fields are declared in. The meta map must be a LinkedHashMap at the call site, while the
     * extra map can be any Map.
     */
    public AliasCcServiceBuilder(String str, CardPayment cardPayment, String str2, LinkedHashMap map, Map map2) {
        super(1);
        this.$alias = str;
        this.$details = cardPayment;
        this.$label = str2;
        this.$metaInformation = map;
        this.$extraInformation = map2;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.h("$this$buildXML", receiver$0);
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        String $this$buildXML = "aliasCCService";
        Integer $this$pairToMap$iv = 1;
        Map attributes$iv = TypeConverters.pairToMap(new Pair<>("version", $this$pairToMap$iv));
        String text$iv = null;
        // This level writes only the outer element and its version; every child element comes from
        // AliasBodyBuilder, so body changes belong there.
        XmlBuilder.nestedElement$default(receiver$0$iv, $this$buildXML, attributes$iv, text$iv, new AliasBodyBuilder(this.$alias, this.$details, this.$label, this.$metaInformation, this.$extraInformation), 12);
        return Unit.INSTANCE;
    }
}
