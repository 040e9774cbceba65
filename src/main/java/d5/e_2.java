/*
 * Returns the script subtag of a locale after filling in likely subtags. On API 24 and above it
 * goes through android.icu ULocale: forLocale, addLikelySubtags, then getScript. Below that it
 * calls libcore.icu.ICU.addLikelySubtags, found once through reflection in the static block.
 */
package d5;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class e_2 {
    public static final Method a;

    static {
        if (Build.VERSION.SDK_INT < 24) {
            try {
                // If the class or method cannot be found, class initialization fails with
                // IllegalStateException, so every later use of e_2 errors as well.
                a = Class.forName("libcore.icu.ICU").getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            a = null;
        }
    }

    public static String a(Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return b_2.c(b_2.a(b_2.b(locale)));
        }
        try {
            Object[] args = {locale};
            // a is static, so invoke gets a null receiver. The expanded Locale it returns then
            // supplies the script.
            return a_2.a((Locale) a.invoke(null, args));
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        }
        // Reached only after a logged reflection failure. The script then comes from the locale as
        // given, without likely subtags added.
        return a_2.a(locale);
    }

    public static final class a_2 {
        public static String a(Locale locale) {
            return locale.getScript();
        }
    }

    public static final class b_2 {
        public static ULocale a(Object uLocale) {
            return ULocale.addLikelySubtags((ULocale) uLocale);
        }

        public static ULocale b(Locale locale) {
            return ULocale.forLocale(locale);
        }

        public static String c(Object uLocale) {
            return ((ULocale) uLocale).getScript();
        }
    }
}
