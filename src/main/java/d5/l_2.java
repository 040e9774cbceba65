/*
 * Forwards a flag to StaticLayout.Builder.setUseLineSpacingFromFallbacks on the given builder.
 */
package d5;

import android.text.StaticLayout;

public final class l_2 {
    public static void b(StaticLayout.Builder builder, boolean v) {
        builder.setUseLineSpacingFromFallbacks(v);
    }
}
