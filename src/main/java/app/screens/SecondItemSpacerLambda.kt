/*
 * Emits the same spacer as ItemSpacerLambda, and calls only composer.v() when the changed bits
 * masked with 0x51 equal 16 and composer.r() is true.
 */
package app.screens

/**
 * Lazy list item that draws a 40 dp spacer.
 */
internal object SecondItemSpacerLambda : Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(item: t1.g_2, composer: d2.g_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            val spacerParams = s1.p1_2.j(p2.h_2.a_2.D, 40f)
            androidx.activity.t_2.e(spacerParams, composer, 6)
        }
    }
}
