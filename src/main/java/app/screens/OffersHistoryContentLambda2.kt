/*
 * Calls FiltersSheet with the stored fragment, dismiss action and composer, passing the stored
 * changed value with bit 1 set; the changed argument of invoke is ignored.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OffersHistoryFragment

class OffersHistoryContentLambda2(
    @JvmField val fragment: OffersHistoryFragment,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val changed: Int,
) : (d2.g_2, Int) -> Unit {
    override operator fun invoke(composer: d2.g_2, changed: Int) {
        val fragment = fragment
        val flags = this.changed or 1
        OffersHistoryFragment.FiltersSheet(fragment, onDismiss, composer, flags)
    }
}
