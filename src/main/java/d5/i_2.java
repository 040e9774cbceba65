/*
 * Mixed static helpers plus an hd.n_2.a_2 callback whose m() calls P() on the pb.b_2 it receives.
 * The constructor keeps none of its arguments.
 */
package d5;

import android.os.Bundle;

import d2.m2_2;

public final class i_2 implements hd.n_2.a_2 {
    public i_2(int level, pb.b_2.a_2 pos, boolean restart) {}

    /**
     * Calls bits.I first, then writes key and then value to debugOut with e(), in that order.
     */
    public static void a(int level, k2.a_2 bits, m2_2 config, d2.h_2 debugOut, int key, int value) {
        bits.I(config, debugOut, level);
        debugOut.e(key);
        debugOut.e(value);
    }

    public static void b(Object value) {
        throw null;
    }

    public static boolean c(String tag, Bundle bundle, Class clazz, String key) {
        mt.k_2.h(tag, bundle);
        // Sets the loader before the lookup so values of clazz's types stored in the bundle can be
        // loaded.
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }

    /**
     * 1, 2 and 3 map to ERROR, WARNING and DEBUG. Any other value, 0 included, gives the text
     * null, not a null reference.
     */
    public static String d(int value) {
        if (value == 1) {
            return "ERROR";
        }
        if (value == 2) {
            return "WARNING";
        }
        if (value == 3) {
            return "DEBUG";
        }
        return "null";
    }

    @Override
    public void m(Object obj) {
        ((pb.b_2) obj).P();
    }
}
