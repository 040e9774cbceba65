/*
 * Parses an HTML string into a Spanned. On API 24 and above it calls the flags overload with flags
 * 0; below that it uses the one-argument Html.fromHtml.
 */
package d5;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

@SuppressLint("InlinedApi")
public final class d_2 {
    public static Spanned a(String html) {
        if (Build.VERSION.SDK_INT >= 24) {
            return a_2.a(html, 0);
        }
        return Html.fromHtml(html);
    }

    /**
     * Forwards to the Html overloads that take flags, an image getter and tag handler, or a toHtml
     * option.
     */
    public static final class a_2 {
        public static Spanned a(String source, int flags) {
            return Html.fromHtml(source, flags);
        }

        public static Spanned b(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            return Html.fromHtml(source, flags, imageGetter, tagHandler);
        }

        public static String c(Spanned text, int option) {
            return Html.toHtml(text, option);
        }
    }
}
