package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.viewmodel2.RefreshGroupNotificationCardCoroutine
import kotlinx.coroutines.launch

/**
 * Click of the grouped-notifications card on the home screen: turns notification grouping on for
 * the account, then recomputes whether the card still shows (it hides once notifications are
 * grouped).
 */
class HomeNotificationsCardClickAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.sushiViewModel
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            viewModel.notificationsRepository.setIsGroupedNotificationConfig(true)
            RefreshGroupNotificationCardCoroutine(viewModel).invoke(this)
        }
    }
}
