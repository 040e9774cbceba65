/*
 * Reacts to the payment-selected flag. When it is true, it slides the activity's list view left by
 * its full width, using a linear animation of the duration given at construction. A false value
 * starts nothing and does not move the list back.
 */
package app.sheet;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.l0_2;

import ch.alpsoft.qoqa.ui.R;
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity;

import mt.k_2;

public final class SelectionAnimator implements l0_2 {
    public final TransactionSheetActivity activity;
    public final long duration;

    public SelectionAnimator(TransactionSheetActivity activity, long duration) {
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public final void a(Object value) {
        Boolean isPaymentSelected = (Boolean) value;
        int flags = TransactionSheetActivity.s0;
        TransactionSheetActivity activity = this.activity;
        k_2.h("this$0", activity);
        // findViewById returns null when the layout has no view with that id; the check below then
        // skips the animation.
        View view = activity.findViewById(R.id.list);
        k_2.g("isPaymentSelected", isPaymentSelected);
        // The Boolean is unboxed here. False, or a missing list view, leaves the view where it is.
        if (isPaymentSelected && view != null) {
            // With a single target value, the animation runs from the current translationX to
            // minus the width. For example, a 1080-pixel-wide list ends at -1080, fully off the
            // left edge.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{-(float) view.getWidth()});
            animator.setDuration(this.duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

    }
}
