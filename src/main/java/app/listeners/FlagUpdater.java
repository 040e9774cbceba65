/*
 * A Runnable that stores a new header flag in the offer-detail adapter and redraws the adapter's
 * first item.
 */
package app.listeners;

public final class FlagUpdater implements Runnable {
    public final boolean flag;
    public final OfferDetailAdapter adapter;

    @Override
    public final void run() {
        OfferDetailAdapter it = this.adapter;
        boolean z = this.flag;
        // Item 0 is refreshed only when the value actually changes, so a repeated flag causes no
        // redraw.
        if (it.headerFlag != z) {
            it.headerFlag = z;
            it.refreshItem(0);
        }
    }

    public FlagUpdater(OfferDetailAdapter offerDetailAdapter, boolean z) {
        this.adapter = offerDetailAdapter;
        this.flag = z;
    }
}
