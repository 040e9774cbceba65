/*
 * Holds one shared composable item that adds a spacer, built through o_2.r around
 * SpacerItemContent.
 */
package app.screens

object SpacerItemHolder {

    @JvmField
    val itemSpacer: k2.a_2 = androidx.activity.o_2.r(1654041111, SpacerItemContent, false)

    object SpacerItemContent : (t1.g_2, d2.g_2, Int) -> Unit {
        override fun invoke(scope: t1.g_2, composer: d2.g_2, changed: Int) {
            // When changed masked with 0x51 equals 16 and composer.r() is true, only composer.v()
            // runs; otherwise the spacer gets 40.
            if ((changed and 0x51) == 16 && composer.r()) {
                composer.v()
            } else {
                androidx.activity.t_2.e(
                    s1.p1_2.j(p2.h_2.a_2.D, 40f),
                    composer,
                    6,
                )
            }
        }
    }
}
