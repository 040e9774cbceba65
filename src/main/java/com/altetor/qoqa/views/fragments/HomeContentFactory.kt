package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.components.HomeHeaderState
import home.rememberHomeHeaderState

/**
 * Both actions capture the fragment, so sushiViewModel is read when they run, not when they are
 * built.
 */
internal class HomeContentFactory(private val homeFragment: HomeFragment) : Function2<Composer, Int, HomeHeaderState> {
    @Composable
    override fun invoke(composer: Composer, n: Int): HomeHeaderState {
            return rememberHomeHeaderState(ReloadHomeAction(homeFragment), NavigateAccountAlertsAction(homeFragment))
    }
}
