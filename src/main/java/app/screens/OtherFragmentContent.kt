/*
 * Calls OtherFragment.Content with the stored changedFlags plus bit 1, ignoring the Int it
 * receives.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class OtherFragmentContent(val fragment: OtherFragment, val changedFlags: Int) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, unused: Int) {
        val changed = changedFlags or 1
        OtherFragment.Content(fragment, composer, changed)
    }
}
