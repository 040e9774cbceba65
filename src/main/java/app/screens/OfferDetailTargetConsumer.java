/*
 * Implements d_2 by passing each accepted value to the OfferDetailTargetHandler given at
 * construction and ignoring its result.
 */
package app.screens;

import kotlin.jvm.functions.Function1;

public final class OfferDetailTargetConsumer implements ds.d_2 {
    public final Function1 function;


    public OfferDetailTargetConsumer(OfferDetailTargetHandler function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        function.invoke(obj);
    }
}
