/*
 * Composable lambda that ignores its own changed argument and calls FilterChips with the captured
 * changed value with bit 0 set, so 0b0110 becomes 0b0111.
 */
package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import app.viewmodel2.OfferHistoryQuery

class OffersHistoryComposable(
        @JvmField val fragment: OffersHistoryFragment,
        @JvmField val query: OfferHistoryQuery,
        @JvmField val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        OffersHistoryFragment.FilterChips(fragment, query, composer, changed or 0b0001)
    }
}
