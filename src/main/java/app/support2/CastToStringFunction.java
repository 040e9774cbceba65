/*
 * Wraps a CastToStringLambda so apply returns its result checked as a String; null passes and any
 * other type throws ClassCastException.
 */
package app.support2;

import kotlin.jvm.functions.Function1;

public final class CastToStringFunction implements ds.e_2 {

    public final Function1 function;

    public CastToStringFunction(CastToStringLambda lambda) {
        this.function = lambda;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (String) function.invoke(obj);
    }
}
