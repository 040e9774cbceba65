/*
 * Click listener whose behaviour depends on kind. Kind 0 treats target as a
 * PurchaseOptionBottomSheet and calls its k0. Kind 1 treats it as a CommentsFragment, acts on the
 * first tab and focuses the comment input. Any other kind treats it as a ComponentSliderView and
 * pages backwards. The target must match the kind, or the cast throws ClassCastException when the
 * view is clicked.
 */
package app.checkout;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.altetor.qoqa.utils.ViewPagerFixed;
import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.view.ComponentSliderView;

import lt.Function0;

import tt.KProperty;

import ys.Unit;

public final class ClickDispatch implements android.view.View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    public ClickDispatch(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int currentItem;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                PurchaseOptionBottomSheet purchaseOptionBottomSheet = (PurchaseOptionBottomSheet) obj;
                int i2 = PurchaseOptionBottomSheet.DEFAULT_TYPE;
                mt.Intrinsics.h("this$0", purchaseOptionBottomSheet);
                purchaseOptionBottomSheet.k0();
                return;
            case 1:
                CommentsFragment commentsFragment = (CommentsFragment) obj;
                KProperty<Object>[] properties = CommentsFragment.delegatedProperties;
                mt.Intrinsics.h("this$0", commentsFragment);
                // The first tab may be absent; then only the focus request runs.
                TabLayout.Tab tab = commentsFragment.getBinding().tabLayout.i(0);
                if (tab != null) {
                    tab.a();
                }
                commentsFragment.getBinding().commentInput.requestFocus();
                return;
            default:
                ComponentSliderView componentSliderView = (ComponentSliderView) obj;
                int i3 = ComponentSliderView.$stable;
                mt.Intrinsics.h("this$0", componentSliderView);
                // The optional interaction callback runs before paging, so it is notified even
                // when the slider is already on page 0.
                Function0<Unit> action = componentSliderView.onUserInteraction;
                if (action != null) {
                    action.invoke();
                }
                // Step back one page, stopping at the first one.
                ViewPagerFixed viewPagerFixed = (ViewPagerFixed) componentSliderView.binding.viewPager;
                // For example, item 3 becomes 2, while item 0 gives -1, which is clamped back to
                // 0.
                currentItem = viewPagerFixed.getCurrentItem() - 1;
                if (currentItem < 0) {
                    currentItem = 0;
                }
                viewPagerFixed.a0 = false;
                viewPagerFixed.v(currentItem, 0, true, false);
                return;
        }
    }
}
