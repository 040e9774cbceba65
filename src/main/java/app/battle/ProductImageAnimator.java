/*
 * On each animation frame, moves the product image's height from its first measured height toward
 * 100 dp and its vertical bias from 0.5 to 0. It does this by cloning the content layout's
 * constraints, editing productImage and applying them back.
 */
package app.battle;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ch.alpsoft.qoqa.ui.R;

import com.altetor.qoqa.databinding.FragmentBattleBinding;

import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import app.support2.ViewUtils;

public final class ProductImageAnimator implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Filled on the first frame only, so later frames interpolate from the original height rather
     * than from a height set by an earlier frame.
     */
    public final Ref.ObjectRef<Integer> startValue;
    public final FragmentBattleBinding binding;
    public final Context context;

    public ProductImageAnimator(Ref.ObjectRef<Integer> startValue, FragmentBattleBinding binding, Context context) {
        this.startValue = startValue;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Ref.ObjectRef<Integer> startValue = this.startValue;
        FragmentBattleBinding binding = this.binding;
        // Remember the image's height the first time it is needed.
        if (startValue.element == null) {
            startValue.element = binding.productImage.getHeight();
        }
        Integer storedHeight = startValue.element;
        int startHeight = storedHeight != null ? storedHeight : 0;
        int dpToPx = (int) ViewUtils.dpToPx(100, this.context);
        // Linear interpolation: with a start of 400 px, 100 dp as 300 px and a fraction of 0.5,
        // the height is 400 + (300 - 400) * 0.5 = 350.
        float resultHeight = startHeight + (dpToPx - startHeight) * valueAnimator.getAnimatedFraction();
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = binding.contentLayout;
        constraintSet.clone(constraintLayout);
        constraintSet.getConstraint(R.id.productImage).layout.mHeight = (int) resultHeight;
        // At a fraction of 0.5 the bias is 0.25; coerceIn keeps it within 0..1 if the fraction
        // leaves 0..1.
        float bias = RangesKt.coerceIn((1f - valueAnimator.getAnimatedFraction()) * 0.5f, 0.0f, 1.0f);
        constraintSet.getConstraint(R.id.productImage).layout.verticalBias = bias;
        constraintSet.applyTo(constraintLayout);
    }
}
