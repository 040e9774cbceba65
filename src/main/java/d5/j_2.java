/*
 * Mixed static helpers plus an hd.n_2.a_2 callback whose m() calls l0() on the pb.b_2 it receives.
 * The constructor ignores its arguments.
 */
package d5;

import java.util.Collections;
import java.util.HashMap;

public final class j_2 implements hd.n_2.a_2 {
    public j_2(pb.b_2.a_2 pos, float viewHeight) {}

    public static int a(androidx.camera.core.impl.s_2 config) {
        // The result of d() is unboxed, so a null or non-Integer value fails here; b() does the
        // same with Boolean and FALSE.
        return (Integer) config.d(androidx.camera.core.impl.s_2.p, 0);
    }

    public static boolean b(androidx.camera.core.impl.s_2 config) {
        return (Boolean) config.d(androidx.camera.core.impl.s_2.s, Boolean.FALSE);
    }

    /**
     * Returns the whole builder contents, not only the appended part. A builder holding x, with 3
     * and ':', gives x3:.
     */
    public static String c(StringBuilder stringBuilder, int i, char c) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static void d(int firstArgument, int secondArgument, Class clazz) {
        throw null;
    }

    public static void e(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void f(lj.i_2 offset, fj.c_2 go, fj.c_2 replay) {
        // The offset's a() goes to go.l before replay is handed to hj.i_2.c.
        go.l(offset.a());
        hj.i_2.c(replay);
    }

    @Override
    public void m(Object obj) {
        ((pb.b_2) obj).l0();
    }
}
