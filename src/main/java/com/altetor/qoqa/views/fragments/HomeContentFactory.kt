package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import app.ui.components.BaseItemState
import app.ui.components.HomeHeaderState
import home.rememberHomeHeaderState

/**
 * Both actions capture the fragment, so sushiViewModel is read when they run, not when they are
 * built.
 */
// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
internal fun HomeContentFactory(homeFragment: HomeFragment): @Composable () -> BaseItemState = {
            rememberHomeHeaderState(ReloadHomeAction(homeFragment), NavigateAccountAlertsAction(homeFragment))
}
