package com.altetor.qoqa.views.fragments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.screens.ComposeLambdas
import app.viewmodel2.UniversesViewModel
import kotlin.jvm.internal.Lambda

/**
 * Sticky header of the home list.
 */
class HomeStickyHeaderContent : Lambda<Unit>, @Composable (LazyItemScope) -> Unit {
    val fragment: HomeFragment
    val refreshing: MutableState<Boolean>
    val filterState: State<UniversesViewModel.State?>
    /**
     * The 3 passed to Lambda matches the three parameters of the composed invoke (scope, composer,
     * changed flags).
     */
    constructor(fragment: HomeFragment, refreshing: MutableState<Boolean>, filterState: State<UniversesViewModel.State?>) : super(3) {
        this.fragment = fragment
        this.refreshing = refreshing
        this.filterState = filterState
    }

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The logo bar shows and hides with the header flag, sliding vertically as in a column.
        // The home state carries no sticky-banner flag, so no banner is drawn under it.
        Column {
            AnimatedVisibility(visible = refreshing.value, content = ComposeLambdas.logoContent)
        }
    }

}
