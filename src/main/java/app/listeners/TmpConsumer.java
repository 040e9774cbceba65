/*
 * Holds the offer-detail UnlikeSuccessHandler as a Function1 and passes each accepted value
 * straight to it.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

public final class TmpConsumer implements ds.d_2 {
    public final Function1 value$metadata$delegate;

    @Override
    public final void accept(Object p0) {
        final Function1 contextStringFunction = this.value$metadata$delegate;
        contextStringFunction.invoke(p0);
    }

    public TmpConsumer(OfferDetailAdapter.UnlikeSuccessHandler unlikeSuccessHandler) {
        this.value$metadata$delegate = unlikeSuccessHandler;
    }
}
