/*
 * Passes the fragment and offersState's current OfferHistoryQuery to
 * OffersHistoryFragment.FilterChips. When changed masked with 0x51 equals 16 (changed = 16) and
 * composer.r() is true, it calls composer.v() instead.
 */
package com.altetor.qoqa.views.fragments

import app.viewmodel2.OfferHistoryQuery

class OffersHistoryStickyHeader(
    val offersHistoryFragment: OffersHistoryFragment,
    val offersState: d2.a3_2<OfferHistoryQuery>
) : (t1.g_2, d2.g_2, Int) -> Unit {
    override fun invoke(header: t1.g_2, composer: d2.g_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
            return
        }
        val value = offersState.value
        OffersHistoryFragment.FilterChips(offersHistoryFragment, value, composer, 72)
    }
}
