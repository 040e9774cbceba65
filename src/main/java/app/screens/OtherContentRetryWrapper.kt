/*
 * Two-argument callback that ignores its changed argument and calls
 * OtherFragment.renderRateSection with the stored flags, lowest bit set.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

import kotlin.jvm.internal.Lambda

class OtherContentRetryWrapper(
    private val fragment: OtherFragment,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Example: flags 8 becomes 8 or 1 = 9; flags 9 stays 9.
        OtherFragment.renderRateSection(fragment, composer, flags or 1)
    }
}
