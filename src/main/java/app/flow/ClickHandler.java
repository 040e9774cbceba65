/*
 * Shared click listener whose tag picks one of four actions on the payload. Tag 0 calls
 * onActionClick on a MainLooperHolder, and tag 1 acts on a SushiHelpFragment through z3_2. Tag 2
 * runs a bottom sheet's optional secondary-click callback, and any other tag drives a
 * ComponentSliderView. The payload must have the type its tag expects, or the cast throws
 * ClassCastException.
 */
package app.flow;

import android.view.View;

import androidx.compose.ui.platform.z3_2;

import app.checkout.PurchaseOptionBottomSheet;

import com.altetor.qoqa.sushitrain.SushiHelpFragment;
import com.altetor.qoqa.utils.ViewPagerFixed;
import com.altetor.qoqa.views.view.ComponentSliderView;

import mt.k_2;

import ys.u_2;

public final class ClickHandler implements View.OnClickListener {
    // Selects which wrapped target a shared click listener forwards to.
    public final int tag;
    /**
     * The receiver object, cast in onClick to the type that the tag selects.
     */
    public final Object payload;

    public ClickHandler(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.tag;
        Object obj = this.payload;
        switch (i) {
            case 0:
                int i2 = MainLooperHolder.STABILITY;
                MainLooperHolder mainLooperHolder = (MainLooperHolder) obj;
                k_2.h("this$0", mainLooperHolder);
                mainLooperHolder.onActionClick();
                return;
            case 1:
                tt.k_2<Object>[] properties = SushiHelpFragment.bindingProperties;
                k_2.h("this$0", (SushiHelpFragment) obj);
                z3_2.n((SushiHelpFragment) obj).o();
                return;
            case 2:
                int i3 = PurchaseOptionBottomSheet.DEFAULT_TYPE;
                k_2.h("this$0", (PurchaseOptionBottomSheet) obj);
                lt.a_2<u_2> onSecondaryClick = ((PurchaseOptionBottomSheet) obj).onSecondaryClick;
                // The secondary callback is optional, so a null one makes this click a no-op.
                if (onSecondaryClick != null) {
                    onSecondaryClick.invoke();
                }
                return;
            default:
                ComponentSliderView componentSliderView = (ComponentSliderView) obj;
                int i5 = ComponentSliderView.STABILITY;
                k_2.h("this$0", componentSliderView);
                lt.a_2<u_2> action = componentSliderView.onSlideClick;
                // The slide callback is optional and runs before the page changes.
                if (action != null) {
                    action.invoke();
                }
                // Example with 3 items: on page 2 the target is (2+1) % 3 = 0, the first page. The
                // items array must be non-empty, because an int modulo by zero throws
                // ArithmeticException.
                ViewPagerFixed viewPagerFixed = (ViewPagerFixed) componentSliderView.binding.viewPager;
                // Advance to the next page, wrapping around after the last one.
                int i4 = (viewPagerFixed.getCurrentItem() + 1) % componentSliderView.content.items.length;
                viewPagerFixed.a0 = false;
                viewPagerFixed.v(i4, 0, true, false);
                return;
        }
    }
}
