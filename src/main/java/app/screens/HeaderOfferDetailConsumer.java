package app.screens;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each value received from an Rx stream to the wrapped function. Both kind branches make
 * the same call, so kind does not change the behaviour.
 */
public final class HeaderOfferDetailConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final Function1 chain;

    public HeaderOfferDetailConsumer(int kind, Function1 chain) {
        this.kind = kind;
        this.chain = chain;
    }

    @Override
    public final void accept(Object obj) {

        switch (this.kind) {
            case 0: {
                final Function1 chain = this.chain;
                // The function's return value is discarded.
                chain.invoke(obj);
                break;
            }
            default : {
                final Function1 chain = this.chain;
                chain.invoke(obj);
            }
        }
    }
}
