/*
 * Composable lazy-list item for the home screen that reads the current sushi train, which may be
 * null, and the selected id from their State holders, then passes both to the fragment's
 * renderSushiList. Reading them inside invoke lets the item recompose when either value changes.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sushi.SushiTrain

class HomeItemContent(val fragment: HomeFragment, val uiState: State<SushiTrain?>, val selectedIdState: State<String>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The 32 spacer follows each home section.
            val uiStateValue = uiState.value
            val selectedId = selectedIdState.value
            fragment.renderSushiList(uiStateValue, selectedId)
            Spacer(Modifier.height(32.dp))
    }
}
