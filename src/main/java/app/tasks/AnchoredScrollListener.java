package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

/**
 * Reruns AlertController.c with the same anchor and content views on every scroll change.
 */
public final class AnchoredScrollListener implements NestedScrollView.c_2 {
    public final View anchorView;
    public final View contentView;

    public AnchoredScrollListener(View view, View view2) {
        this.anchorView = view;
        this.contentView = view2;
    }

    @Override
    public final void a(NestedScrollView nestedScrollView) {
        AlertController.c(nestedScrollView, this.anchorView, this.contentView);
    }
}
