/*
 * Turns a string map into one parameter child per entry. The entry key becomes the name attribute
 * and the value becomes the element text. An empty map adds nothing, and the output order follows
 * the map's iteration order, which is insertion order for a LinkedHashMap.
 */
package payment.xml;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Map;

public final class ParameterListBuilder extends Lambda implements Function1 {
    public final /* synthetic */ Map<String, String> $parameters;

    public ParameterListBuilder(Map<String, String> map) {
        super(1);
        this.$parameters = map;
    }

    @Override
    public final Object invoke(Object receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$element");
        XmlBuilder receiver$0$iv = (XmlBuilder) receiver$0;
        for (Map.Entry<String, String> entry : this.$parameters.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String str = "parameter";
            Pair pair = new Pair<>("name", key);
            // Each element gets exactly one attribute and no nested callback. For example, the
            // entry lang→de yields a parameter element with name="lang" and text "de".
            XmlBuilder.nestedElement(receiver$0$iv, str, MapsKt.mapOf(pair), value, null, 24);
        }
        return Unit.INSTANCE;
    }
}
