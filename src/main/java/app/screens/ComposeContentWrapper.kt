/*
 * Calls content with 6 unless changed masked by 0b1011 equals 0b0010 and composer.r() is true, in
 * which case composer.v() runs instead.
 */
package app.screens

import d2.Composer
import k2.a_2

class ComposeContentWrapper(content: a_2) : (Composer, Int) -> Unit {
    private val content: (Composer, Int) -> Unit = content

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer.r()) {
            content(composer, 6)
        } else {
            composer.v()
        }
    }
}
