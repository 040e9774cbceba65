package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.support2.CoroutineErrorHandler
import app.viewmodel2.RefreshGroupNotificationCardCoroutine

/**
 * Header reload action: hides the group notification card, refreshes the group notification card and steps
 * the home content back one level.
 */
internal class ReloadHomeAction(private val homeFragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        this.homeFragment.sushiViewModel.let { universesViewModel ->
            universesViewModel.groupNotificationCardDisplayed.value = false
            // CoroutineErrorHandler is passed as the launch context; the refresh runs in
            // viewModelScope, so it is cancelled with the view model.
            universesViewModel.viewModelScope.launch(
                CoroutineErrorHandler(),
                block = RefreshGroupNotificationCardCoroutine(universesViewModel)
            )
        }
        homeFragment.sushiViewModel.composableContent.let {
            // The popped stack is written back to the state; if the value is null it stays null.
            it.value = it.value?.pop()
        }
    }
}
