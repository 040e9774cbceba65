/*
 * Computes four intrinsic sizes of a measurable under a layout modifier. Each method wraps the
 * measurable in an i3.h0_2 tagged with two small codes and builds packed constraints from the
 * given size with we.z_2.k. It then measures through modifier.v in a new i3.n_2 made from the
 * caller's scope and its layout direction. The width methods fix height and read f() of the
 * result, while the height methods fix width and read d(). The four methods differ only in those
 * codes and in which dimension they fix.
 */
package app.support;

public final class IntrinsicMeasures {
    public static int maxIntrinsicWidth(i3.s_2 modifier, i3.m_2 scope, i3.l_2 measurable, int height) {
        mt.k_2.h("<this>", scope);
        mt.k_2.h("measurable", measurable);
        mt.k_2.h("modifier", modifier);
        // maxIntrinsicWidth passes (2, 1) where minIntrinsicWidth passes (1, 1), so only the first
        // code separates max from min. The height methods use 2 as the second code.
        i3.h0_2 intrinsic = new i3.h0_2(measurable, 2, 1);
        // height goes in the second slot with 7 as the third argument. The height methods put
        // width first and pass 13.
        long constraints = we.z_2.k(0, height, 7);
        return modifier.v(new i3.n_2(scope, scope.getLayoutDirection()), intrinsic, constraints).f();
    }

    public static int minIntrinsicHeight(i3.s_2 modifier, i3.m_2 scope, i3.l_2 measurable, int width) {
        mt.k_2.h("<this>", scope);
        mt.k_2.h("measurable", measurable);
        mt.k_2.h("modifier", modifier);
        i3.h0_2 intrinsic = new i3.h0_2(measurable, 1, 2);
        long constraints = we.z_2.k(width, 0, 13);
        return modifier.v(new i3.n_2(scope, scope.getLayoutDirection()), intrinsic, constraints).d();
    }

    public static int minIntrinsicWidth(i3.s_2 modifier, i3.m_2 scope, i3.l_2 measurable, int height) {
        mt.k_2.h("<this>", scope);
        mt.k_2.h("measurable", measurable);
        mt.k_2.h("modifier", modifier);
        i3.h0_2 intrinsic = new i3.h0_2(measurable, 1, 1);
        long constraints = we.z_2.k(0, height, 7);
        return modifier.v(new i3.n_2(scope, scope.getLayoutDirection()), intrinsic, constraints).f();
    }

    public static void applyFlags(d2.h_2 composer, boolean first, boolean second, boolean third) {
        composer.S(first);
        composer.S(second);
        composer.S(third);
    }

    public static int hashFloat(float value, int seed, int multiplier) {
        // Hashes the raw bit pattern, so 0.0f and -0.0f give different results and every NaN gives
        // the same bits. For example, 1.0f gives bits 1065353216 before the seed is added.
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    public static String sizeName(int value) {
        if (value == 0) {
            return "null";
        } else if (value == 1) {
            return "LARGE";
        } else if (value == 2) {
            return "SMALL";
        } else {
            return "null";
        }
    }

    public static int maxIntrinsicHeight(i3.s_2 modifier, i3.m_2 scope, i3.l_2 measurable, int width) {
        mt.k_2.h("<this>", scope);
        mt.k_2.h("measurable", measurable);
        mt.k_2.h("modifier", modifier);
        i3.h0_2 intrinsic = new i3.h0_2(measurable, 2, 2);
        long constraints = we.z_2.k(width, 0, 13);
        return modifier.v(new i3.n_2(scope, scope.getLayoutDirection()), intrinsic, constraints).d();
    }
}
