/*
 * Window-insets callback that hands w0_2.m the root view captured at construction, not the view it
 * is given, plus insets whose second of four values is forced to 0.
 */
package app.checkout.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import f5.m0_2;
import f5.r2_2;
import f5.w0_2;
import w4.b_2;

public final class RemovePaddingInsetsListener implements m0_2 {

    public final View rootView;

    public RemovePaddingInsetsListener(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public r2_2 a(View view, r2_2 insets) {
        View target = rootView;

        r2_2 updatedInsets;
        if (Build.VERSION.SDK_INT >= 30) {
            r2_2.e_2 builder;
            if (Build.VERSION.SDK_INT >= 30) {
                builder = new r2_2.d_2();
            } else if (Build.VERSION.SDK_INT >= 29) {
                builder = new r2_2.c_2();
            } else {
                builder = new r2_2.b_2();
            }

            // Mask 7 receives the incoming d, 0, e and c readings.
            builder.c(7, b_2.b(insets.d(), 0, insets.e(), insets.c()));
            updatedInsets = w0_2.m(target, builder.b());
        } else {
            // Below API 30 the insets' h method takes the same four values.
            updatedInsets = w0_2.m(target, insets.h(insets.d(), 0, insets.e(), insets.c()));
        }

        return updatedInsets;
    }
}
