/*
 * Dispatches one of five posted UI actions by integer code, each casting the stored target to the
 * type that action expects. Case 0 focuses the card number input and then posts a
 * ViewActionRunnable with code 0 to the same view, which shows the soft keyboard when the message
 * queue reaches it. The default case reports an expandable view's vertical screen position and
 * height to its listener.
 */
package app.ui.tasks;

import android.view.View;

import app.model.ExpandableView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import mt.k_2;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DispatchRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                CardNumberFragment cardNumberFragment = (CardNumberFragment) target;
                int requestCode = CardNumberFragment.REQUEST_CODE;
                k_2.h("this$0", cardNumberFragment);
                View view = cardNumberFragment.input;
                if (view != null) {
                    view.requestFocus();
                    // input is read again before posting rather than reusing view.
                    View view2 = cardNumberFragment.input;
                    if (view2 != null) {
                        // Posting queues the keyboard request to run after this runnable returns,
                        // so it follows the focus request above.
                        view2.post(new ViewActionRunnable(0, cardNumberFragment));
                        return;
                    } else {
                        k_2.p("input");
                        throw null;
                    }
                } else {
                    k_2.p("input");
                    throw null;
                }
            case 1:
                com.google.android.exoplayer2.ui.b_2 controlView = (com.google.android.exoplayer2.ui.b_2) target;
                int controlTag = com.google.android.exoplayer2.ui.b_2.v0;
                controlView.f(false);
                return;
            case 2:
                com.google.android.exoplayer2.ui.d_2 playerView = (com.google.android.exoplayer2.ui.d_2) target;
                float[] values = com.google.android.exoplayer2.ui.d_2.a1;
                playerView.o();
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                k_2.h("$bottomSheetBehavior", bottomSheetBehavior);
                bottomSheetBehavior.A(false);
                return;
            default:
                ExpandableView expandableView = (ExpandableView) target;
                k_2.h("this$0", expandableView);
                // The array receives x at index 0 and y at index 1; only y and the height reach
                // the listener, e.g. a view drawn at (0, 640) that is 200 pixels tall reports 640
                // and 200.
                int[] location = {0, 0};
                expandableView.getLocationOnScreen(location);
                expandableView.getOnExpandedListener().onExpanded(location[1], expandableView.getHeight());
                return;
        }
    }
}
