/*
 * Runnable that applies one UI update picked by kind to the two values captured at construction.
 * Kinds 9 to 11 push new data into list adapters and refresh them. Every other kind runs a
 * staggered scale-up animation on the header views.
 */
package imaging;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import bindings.HeaderOfferBinding;
import ch.altetor.api.json.Cart;
import ch.altetor.api.json.Sushi;
import ch.altetor.api.json_api.ComponentGrid;
import com.altetor.qoqa.views.view.HeaderOfferDetailView;
import java.util.ArrayList;
import java.util.List;
import app.listeners.OfferDetailAdapter;
import app.listeners.PriceHeaderAdapter;
import app.sushi.SushiAdapter;
import app.support2.ScaleProperty;
import app.support2.ViewUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several tasks, chosen by {@code kind}, on two captured values.
 */
public final class PipelineTask implements Runnable {

    /**
     * Selects the branch in run(); set once and never changed.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, kind, second, which differs from the field order.
     */
    public PipelineTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds 9 to 11 have their own branches; any other value, negative included, runs the
        // header animation.
        switch (kind) {
            case 9: {
                PriceHeaderAdapter gridAdapter = (PriceHeaderAdapter) first;
                ComponentGrid componentGrid = (ComponentGrid) second;
                // Throws NullPointerException naming "this$0" if the adapter is null; the grid is
                // checked the same way next.
                Intrinsics.checkNotNullParameter(gridAdapter, "this$0");
                Intrinsics.checkNotNullParameter(componentGrid, "$newGrid");
                // The grid is stored before notifyDataSetChanged(), so the refresh reads the new value.
                gridAdapter.setGrid(componentGrid);
                gridAdapter.notifyDataSetChanged();
                return;
            }
            case 10: {
                OfferDetailAdapter offersList = (OfferDetailAdapter) first;
                Cart cartDetail = (Cart) second;
                // Only the adapter is null-checked; the cart may be null, and areEqual compares
                // null values safely.
                Intrinsics.checkNotNullParameter(offersList, "this$0");
                // Unless the old and new cart are equal, the cart is replaced and row 0 is redrawn;
                // otherwise nothing happens.
                if (!Intrinsics.areEqual(offersList.getCart(), cartDetail)) {
                    offersList.setCart(cartDetail);
                    offersList.notifyItemChanged(0);
                    return;
                } else {
                    return;
                }
            }
            case 11: {
                SushiAdapter sushiAdapter = (SushiAdapter) first;
                Sushi sushi = (Sushi) second;
                // The sushi is not null-checked, so a null value is stored as given.
                Intrinsics.checkNotNullParameter(sushiAdapter, "this$0");
                sushiAdapter.setSushi(sushi);
                // Redraws the whole list, unlike the cart branch, which redraws only row 0.
                sushiAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                HeaderOfferDetailView headerOfferDetailView = (HeaderOfferDetailView) first;
                View[] views = (View[]) second;
                Intrinsics.checkNotNullParameter(headerOfferDetailView, "this$0");
                Intrinsics.checkNotNullParameter(views, "$views");
                // Both top buttons are shrunk to zero scale first; this branch does not animate
                // them back.
                HeaderOfferBinding binding = headerOfferDetailView.getBinding();
                View view = binding.getOfferDetailCartTopButton();
                Intrinsics.checkNotNullExpressionValue(view, "binding.offerDetailCartTopButton");
                view.setScaleX(0.0f);
                view.setScaleY(0.0f);
                View view2 = binding.getCommentTopButton();
                Intrinsics.checkNotNullExpressionValue(view2, "binding.commentTopButton");
                view2.setScaleX(0.0f);
                view2.setScaleY(0.0f);
                // Null entries are skipped here and again dropped by filterNotNull below.
                for (View v : views) {
                    if (v != null) {
                        ViewUtils.setZeroScale(v);
                    }
                }
                AnimatorSet animatorSet = new AnimatorSet();
                // Quadratic path through control point (0.13, 0.89): motion starts fast and eases
                // into its end.
                animatorSet.setInterpolator(new PathInterpolator(0.13f, 0.89f));
                // The set's duration applies to each child animator, so every view scales for 300
                // ms.
                animatorSet.setDuration(300L);
                // Indices count only non-null views, so for [a, null, b] view b gets index 1 and a
                // 100 ms delay, not 200 ms.
                List targets = ArraysKt.filterNotNull(views);
                ArrayList<Animator> animators = new ArrayList<>(targets.size());
                int index = 0;
                for (Object target : targets) {
                    // The index turns negative only after overflowing Integer.MAX_VALUE, and then
                    // an error is thrown.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // With a single value, ObjectAnimator runs from the property's current value
                    // to 1.0, i.e. up from the zero scale set above.
                    Animator animator = ObjectAnimator.ofFloat((View) (target), new ScaleProperty(), new float[]{1.0f});
                    // Staggers starts by 100 ms per view: the third non-null view starts 200 ms
                    // after the first.
                    int delay = index * 100;
                    index++;
                    animator.setStartDelay(delay);
                    animators.add(animator);
                }
                animatorSet.playTogether(animators);
                // The whole set waits 450 ms, so with three views the starts fall at 450, 550 and
                // 650 ms, and the last one ends at 950 ms.
                animatorSet.setStartDelay(450L);
                animatorSet.start();
                return;
            }
        }
    }
}
