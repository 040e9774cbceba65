/*
 * Renders the fragment's links through OtherFragment.renderLinks using the stored flags.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

class OtherComposableContent(
    val fragment: OtherFragment,
    val changedFlags: Int
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, i: Int) {
        // The lowest bit is forced on, so 4 becomes 5; the incoming i is unused.
        val i2 = changedFlags or 1
        OtherFragment.renderLinks(fragment, composer, i2)
    }
}
