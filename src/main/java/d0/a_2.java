package d0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.f2_2;

@SuppressLint("RestrictedAPI")
public final class a_2 {
    /**
     * Resolves resId through the instance from f2_2.d(), not through the context alone.
     */
    public static Drawable a(Context context, int resId) {
        return f2_2.d().f(context, resId);
    }
}
