/*
 * Wraps a ProjectionStringLambda so apply yields its result as a String; null passes and any other
 * type throws ClassCastException.
 */
package app.support2;

import kotlin.jvm.functions.Function1;

public final class ProjectionStringMapper implements ds.e_2 {

    public final Function1 function;

    public ProjectionStringMapper(ProjectionStringLambda lambda) {
        this.function = lambda;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        return (String) function.invoke(obj);
    }
}
