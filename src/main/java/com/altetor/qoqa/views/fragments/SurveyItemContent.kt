/*
 * A lazy-list item that renders one survey through SurveyScreen. It builds the survey state from a
 * WebViewUrlOpener on the fragment's host activity, with 16 dp padding at start, top and end and
 * 24 dp at the bottom. requireActivity throws if the fragment is detached.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ch.altetor.api.json.Survey
import app.checkout.ui.WebViewUrlOpener
import app.screens.SurveyEntryPointState
import app.screens.SurveyScreen

internal class SurveyItemContent(
    private val survey: Survey,
    private val fragment: HomeFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val itemState = SurveyEntryPointState(
            survey,
            WebViewUrlOpener(fragment.requireActivity()),
            padding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        )

        SurveyScreen(itemState)
    }
}
