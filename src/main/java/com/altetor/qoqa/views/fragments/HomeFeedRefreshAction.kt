package com.altetor.qoqa.views.fragments

import kotlin.jvm.internal.Lambda

/**
 * Passed to the notifications card in HomeFeedNotificationsItem. Refreshes the cards repository,
 * then rebuilds any pending dialog with fresh content.
 */
class HomeFeedRefreshAction(private val fragment: HomeFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val fragment = this.fragment
        val viewModel = fragment.sushiViewModel
        val contentFactory = HomeContentFactory(fragment)
        viewModel.cardsRepository.refresh()
        val dialogState = viewModel.dialogState
        val event = dialogState.e()
        // Re-emits the current event with the new content, or clears it when nothing is pending
        dialogState.j(event?.withContent(contentFactory))
    }
}
