/*
 * Defines the lazy-list item lambda PreviewItemContent and stores it once in spacerItem when the
 * object is first used.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * Holds the composable lambda instance of a fixed spacer list item.
 */
object PreviewLambdaHolder {

    @JvmField
    val spacerItem =
            androidx.activity.o_2.r(-1531227167, PreviewItemContent, false)

    object PreviewItemContent : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, c: Composer, changed: Int) {
            // Skips only when changed masked with 0b1010001 equals 0b10000 and the composer is
            // skipping; 0b10000 skips, while 0b10001 renders.
            if ((changed and 0b1010001) == 0b10000 && c.skipping) {
                c.skipToGroupEnd()
            } else {
                androidx.activity.t_2.e(s1.p1_2.j(p2.h_2.a_2.D, 40f), c, 6)
            }
        }
    }
}
