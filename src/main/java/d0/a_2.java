package d0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

@SuppressLint("RestrictedAPI")
public final class a_2 {
    /**
     * Resolves resId through the instance from ResourceManagerInternal.get(), not through the context alone.
     */
    public static Drawable a(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
