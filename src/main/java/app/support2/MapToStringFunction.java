/*
 * Wraps a MapToStringLambda as a function whose apply result is cast to String; null passes and
 * other types throw ClassCastException.
 */
package app.support2;

import kotlin.jvm.functions.Function1;

public final class MapToStringFunction implements ds.e_2 {

    public final Function1 function;

    public MapToStringFunction(MapToStringLambda lambda) {
        this.function = lambda;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (String) function.invoke(obj);
    }
}
