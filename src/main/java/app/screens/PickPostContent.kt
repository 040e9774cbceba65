/*
 * Lays out the pick post search screen from the fragment's view model state. The mediator LiveData
 * is observed as Compose state, so each emission recomposes the screen. The search bar starts from
 * the stored "last_pick_post_query" preference and reports through PickPostSearchAction.
 * PickPostResultsContent builds the list rows from the same observed state.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.ListFooter
import app.components.SearchBar
import app.components.SearchBarState
import colors.AppTheme
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.PickPostFragment

/**
 * Renders the search field followed by the list of pick post points, or — when the current
 * state has no points — the no-result/helper text.
 */
@Composable
internal fun PickPostContent(
    fragment: PickPostFragment,
) {
    Column(modifier = Modifier.background(AppTheme.colors.backgrounds.primary).fillMaxSize()) {
        // observeAsState has no initial value, so the state is null until the first emission. The
        // checks below treat null as no points and no query.
        val vmState = fragment.lazyViewModel.mediator.observeAsState()
        Spacer(Modifier.height(24.dp))
        // The initial query is read from preferences on every recomposition and is null when no
        // query has been saved.
        SearchBar(
            SearchBarState(
                fragment.preferencesHolder.preferences.getString("last_pick_post_query", null),
                stringResource(R.string.pickpost_search_hint),
                Modifier.padding(horizontal = 16.dp),
                PickPostSearchAction(fragment),
            ),
        )

        // A null state, a null list or an empty list all fall through to the helper or no-result
        // text.
        if (!vmState.value?.pickPostsPoints.isNullOrEmpty()) {
            Spacer(Modifier.height(40.dp))
            val title = fragment.getString(R.string.select_pickpost_title)
            Text(
                text = title,
                color = AppTheme.colors.texts.primary,
                style = AppTheme.typography.sectionTitle,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(Modifier.height(24.dp))
            // The list content comes from PickPostResultsContent, which gets the same observed
            // state as this screen.
            LazyColumn(
                state = rememberLazyListState(),
                contentPadding = PaddingValues(0.dp),
                content = PickPostResultsContent(vmState, fragment),
            )
            // The footer sits in the column after the list, not inside it.
            ListFooter()
        } else {
            // The no-result text appears only for a non-blank query. For example, "Bern" with no
            // points shows no-result, while a query of "  ", a null query or a null state shows
            // the helper text.
            val text = if (vmState.value?.query?.isBlank() == false) {
                stringResource(R.string.pickpost_no_result)
            } else {
                stringResource(R.string.pickpost_helper)
            }
            Text(
                text = text,
                color = AppTheme.colors.texts.tertiary,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 56.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
