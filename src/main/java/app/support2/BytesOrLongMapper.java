/*
 * Adapts a Kotlin one-argument function to apply and checks the runtime type of its result by the
 * type code.
 */
package app.support2;

import kotlin.jvm.functions.Function1;

public final class BytesOrLongMapper implements ds.e_2 {

    // 0 casts the result to byte[], otherwise to Long.
    public final int type;

    public final Function1 function;

    public BytesOrLongMapper(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        Function1 function = this.function;
        switch (type) {
            case 0:
                // A null result passes the cast, and a result of any other type throws
                // ClassCastException.
                return (byte[]) function.invoke(obj);
            default:
                return (Long) function.invoke(obj);
        }
    }
}
