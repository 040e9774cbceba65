package app.tasks;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

/**
 * List version of AnchoredScrollListener: reruns AlertController.c on every onScroll.
 */
public final class AnchoredListScrollListener implements AbsListView.OnScrollListener {
    public final View anchorView;
    public final View contentView;

    public AnchoredListScrollListener(View view, View view2) {
        this.anchorView = view;
        this.contentView = view2;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i4, int i10) {
        AlertController.c(absListView, this.anchorView, this.contentView);
    }

    /**
     * Scroll state changes need no action; only position changes matter.
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
