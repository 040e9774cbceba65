/*
 * Implements d_2 by passing each accepted value to the OfferDetailNavHandler given at construction
 * and ignoring what it returns.
 */
package app.screens;

import kotlin.jvm.functions.Function1;

public final class NavOfferDetailConsumer implements ds.d_2 {
    public final Function1 function;

    public NavOfferDetailConsumer(OfferDetailNavHandler handler) {
        this.function = handler;
    }

    @Override
    public final void accept(Object value) {

        Function1 function = this.function;
        function.invoke(value);
    }
}
