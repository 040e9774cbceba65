/*
 * RxJava Function that runs a Kotlin function and casts its result by type code: 0 to String, 1 to
 * MaybeSource, any other value to OfferStatus.
 */
package app.support2;

import ch.altetor.api.json.OfferStatus;

import kotlin.jvm.functions.Function1;

public final class MultiTypeMapper implements io.reactivex.functions.Function {

    // Selects the type the result of the wrapped function is cast to.
    public final int type;

    public final Function1 function;

    public MultiTypeMapper(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        Function1 function = this.function;
        // A result of the wrong type throws ClassCastException inside apply, and RxJava delivers
        // it to the stream as an error.
        switch (type) {
            case 0:
                return (String) function.invoke(obj);
            case 1:
                return (io.reactivex.MaybeSource) function.invoke(obj);
            default:
                return (OfferStatus) function.invoke(obj);
        }
    }
}
