package com.altetor.qoqa.views.fragments

import d2.a3_2
import androidx.compose.runtime.MutableState
import lt.q_2
import mt.l_2
import screens.HomeComposables
import viewmodels.HomeViewModel
import widgets.HomeHeaderBanner

/**
 * Sticky header of the home list.
 */
class HomeStickyHeaderContent : l_2, q_2<t1.g_2, d2.g_2, Int, ys.u_2> {
    val listState: s1.t_2
    val changedFlags: Int
    val fragment: HomeFragment
    val refreshing: MutableState<Boolean>
    val filterState: a3_2<HomeViewModel.UiState?>
    /**
     * The 3 passed to l_2 matches the three parameters of I.
     */
    constructor(listState: s1.t_2, changedFlags: Int, fragment: HomeFragment, refreshing: MutableState<Boolean>, filterState: a3_2<HomeViewModel.UiState?>) : super(3) {
        this.listState = listState
        this.changedFlags = changedFlags
        this.fragment = fragment
        this.refreshing = refreshing
        this.filterState = filterState
    }

    override fun I(scope: t1.g_2, composer: d2.g_2, flags: Int): ys.u_2 {
        // The body is skipped only when, of the 0x51 bits, just bit 16 is set and composer.r() is
        // true. For example, flags 16 can skip, while flags 17 always runs.
        if ((flags and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            // Only bits 0xe of the caller's flags are passed on, combined with the fixed 0x180000.
            // For example, 0x6 becomes 0x180006, and 0x10 becomes 0x180000.
            n1.v_2.c(listState, refreshing.value, null, null, null, null, HomeComposables.refreshingContent, composer, changedFlags and 0xe or 0x180000, 30)
            val homeState = HomeScreenContent.readFilterState(filterState)
            // A null home state hides the banner.
            val showBanner = if (homeState != null) {
                homeState.showStickyBanner
            } else {
                false
            }
            if (showBanner) {
                HomeHeaderBanner.render(fragment.getViewModel(), composer, 8)
            }
        }
        return ys.u_2.a
    }

}
