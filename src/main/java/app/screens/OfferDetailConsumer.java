/*
 * Rx consumer that hands each received value to the wrapped function. The two kind branches are
 * identical, so kind has no effect.
 */
package app.screens;

import kotlin.jvm.functions.Function1;

public final class OfferDetailConsumer implements io.reactivex.functions.Consumer {
    public final Function1 constructor;

    public final int kind;

    public OfferDetailConsumer(int kind, Function1 constructor) {
        this.constructor = constructor;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {

        switch (this.kind) {
            case 0:
                Function1 constructor = this.constructor;
                // The raw Consumer type means obj reaches invoke with no type check.
                constructor.invoke(obj);
                break;
            default:
                Function1 constructor2 = this.constructor;
                constructor2.invoke(obj);
        }
    }
}
