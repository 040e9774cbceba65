/*
 * Applies window insets to a sheet view. It shows or hides the sheet's footer, pads the view's
 * bottom by an inset and sets a minimum height so the sheet stays at least as tall as the owner's
 * minimum height value.
 */
package app.observer;

import android.view.View;

import f5.m0_2;
import f5.r2_2;

import mt.k_2;

import w4.b_2;

public final class ImeInsetsListener implements m0_2 {

    public final SheetScreen owner;

    public ImeInsetsListener(SheetScreen owner) {
        super();

        this.owner = owner;
    }

    // Hides the footer while the IME is shown and pads the view by the bottom insets.
    @Override
    public final r2_2 a(View view, r2_2 insets) {
        SheetScreen sheet = this.owner;
        k_2.h("this$0", sheet);
        k_2.h("view", view);

        b_2 bottomInsets;
        View footer = sheet.footer;
        if (footer != null) {
            boolean visible = !insets.a_5.p(8);
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Bottom padding uses the inset for type 15, while the height check below uses type 8.
            // Left, top and right padding are kept.
            bottomInsets = insets.a(15);
            k_2.g("windowInsetsCompat.getIn\u2026wInsetsCompat.Type.ime())", bottomInsets);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInsets.d);
            bottomInsets = insets.a(8);
            k_2.g("windowInsetsCompat.getIn\u2026wInsetsCompat.Type.ime())", bottomInsets);
            int height = view.getHeight() + bottomInsets.d;
            ys.k_2 minHeight = sheet.minHeight;
            int minimumHeight;
            // With a minimum of 600, a view height of 400 and an inset of 150, the sum is 550, so
            // the minimum height becomes 600. With a view height of 500, the sum is 650 and the
            // minimum is cleared to 0.
            if (height <= ((Number) minHeight.getValue()).intValue()) {
                minimumHeight = ((Number) minHeight.getValue()).intValue();
            } else {
                minimumHeight = 0;
            }

            view.setMinimumHeight(minimumHeight);
            // The insets are returned unchanged.
            return insets;
        } else {
            k_2.p("footer");
            throw null;
        }
    }

}
