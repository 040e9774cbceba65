package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import app.ui.components.BaseItemState
import app.ui.components.HomeHeaderState
import home.rememberHomeHeaderState

/**
 * Both actions capture the fragment, so sushiViewModel is read when they run, not when they are
 * built.
 */
internal class HomeContentFactory(private val homeFragment: HomeFragment) : @Composable () -> BaseItemState {
    @Composable
    override fun invoke(): HomeHeaderState {
            return rememberHomeHeaderState(ReloadHomeAction(homeFragment), NavigateAccountAlertsAction(homeFragment))
    }
}
