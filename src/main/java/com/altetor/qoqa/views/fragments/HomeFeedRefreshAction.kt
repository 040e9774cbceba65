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
        viewModel.notificationsRepository.dismissGroupNotificationsCard()
        val dialogState = viewModel.composableContent
        val event = dialogState.value
        // Re-emits the current event with the new content, or clears it when nothing is pending
        dialogState.value = event?.push(contentFactory)
    }
}
