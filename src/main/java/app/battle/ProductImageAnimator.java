package app.battle;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ch.alpsoft.qoqa.ui.R;

import databinding.ProductImageBinding;

import app.text.c0_2;

import mt.z_2;

import app.support2.ViewUtils;

/**
 * Animates the product image from its measured height to 100 dp, moving its bias from 0.5 to 0.
 */
public final class ProductImageAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final z_2 startValue;
    public final ProductImageBinding binding;
    public final Context context;

    public ProductImageAnimator(z_2 startValue, ProductImageBinding binding, Context context) {
        this.startValue = startValue;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        z_2 startValue = this.startValue;
        mt.k_2.h("$startValue", startValue);
        ProductImageBinding binding = this.binding;
        mt.k_2.h("$binding", binding);
        mt.k_2.h("valueAnimator", valueAnimator);
        // Remember the image's height the first time it is needed.
        if (startValue.D == null) {
            startValue.D = binding.productImage.getHeight();
        }
        Integer storedHeight = (Integer) startValue.D;
        int startHeight = storedHeight != null ? storedHeight : 0;
        int dpToPx = (int) ViewUtils.dpToPx(100, this.context);
        // For example, a start of 300 px, a target of 250 px and a fraction of 0.5 give 275 px.
        float resultHeight = startHeight + (dpToPx - startHeight) * valueAnimator.getAnimatedFraction();
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = binding.contentLayout;
        constraintSet.e(constraintLayout);
        constraintSet.h(R.id.productImage).e.d = (int) resultHeight;
        // The value is 0.5 at fraction 0 and 0 at fraction 1.
        float bias = c0_2.k((1f - valueAnimator.getAnimatedFraction()) * 0.5f, 0.0f, 1.0f);
        constraintSet.h(R.id.productImage).e.y = bias;
        constraintSet.b(constraintLayout);
    }
}
