/*
 * Shows a filter panel that edits a local copy of a PostQuery and hands it back only when one of
 * its two buttons is pressed. The search field and the website chip row both write into the same
 * remembered MutableState, so their edits combine into one query. Validate passes that query to
 * updatedWithQuery and then calls closeBottomSheet. Reset first clears everything except the kind.
 * The close button calls only closeBottomSheet, so pending edits are never handed to
 * updatedWithQuery.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CloseButton
import app.ui.components.FilterState
import app.ui.components.InputQaraqDialog
import app.ui.components.SearchField
import app.ui.components.SearchTextFieldState
import app.ui.components.StandardButtonState
import app.viewmodel2.PostQuery
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Website
import colors.QaraqTheme

@Composable
fun FilterSheet(
    query: PostQuery?,
    loading: Boolean,
    websites: List<Website>,
    updatedWithQuery: (PostQuery) -> Unit,
    closeBottomSheet: () -> Unit,
) {
    // Keyed on query, so a new incoming query replaces any unsaved local edits; a null query
    // starts from a default PostQuery().
    val filterState = remember(query) { mutableStateOf(query ?: PostQuery()) }
    Column(
        modifier = Modifier.background(QaraqTheme.colors.background.primary).navigationBarsPadding().fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            CloseButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { closeBottomSheet() },
            )
        }
        Text(
            stringResource(R.string.filters_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = QaraqTheme.typography.uiHeadingSmall,
            color = QaraqTheme.colors.onBackground.primary,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // initialValue is read from the local state, and each text change copies the new text into
        // that state without touching the other fields.
        SearchField(
            SearchTextFieldState(
                initialValue = filterState.value.query,
                modifier = Modifier.padding(horizontal = 16.dp),
            ) { filterState.value = filterState.value.copy(query = it) },
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Receives the same MutableState, so chip clicks update the query that the validate button
        // later sends.
        WebsiteFilterList(websites, filterState)
        Spacer(modifier = Modifier.height(24.dp))
        // loading comes from the caller; the query sent is whatever the local state holds at click
        // time.
        InputQaraqDialog(
            state =
            StandardButtonState(
                text = stringResource(R.string.filters_validate),
                icon = null,
                enabled = true,
                level = 2,
                loading = loading,
                onClick = {
                    updatedWithQuery(filterState.value)
                    closeBottomSheet()
                },
            ),
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Rebuilds the query from the current kind only, then applies and closes at once without
        // needing a second confirm.
        InputQaraqDialog(
            state =
            StandardButtonState(
                text = stringResource(R.string.filter_reset),
                icon = null,
                enabled = true,
                level = 3,
                loading = false,
                onClick = {
                    filterState.value = PostQuery(kind = filterState.value.kind)
                    updatedWithQuery(filterState.value)
                    closeBottomSheet()
                },
            ),
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(80.dp))
    }
}

@Composable
fun WebsiteFilterList(websites: List<Website>, state: MutableState<PostQuery>) {
    // One chip per website plus a trailing "all" chip; that chip counts as selected when the
    // website list is empty, and clicking it empties the list.
    UserDiscountsList(
        FiltersBarState(
            filters = websites.map { website ->
                val selected = state.value.websites.any { it.second == website.identifier }
                // Websites are stored as (name, identifier) pairs and matched only by identifier,
                // so a renamed site still counts as selected.
                FilterState(
                    title = website.name ?: "",
                    isSelected = state.value.websites.any { it.second == website.identifier },
                    onClick = {
                        if (website.identifier != null && website.name != null) {
                            // Websites with a null name or identifier still show a chip, but
                            // clicking it changes nothing. Example: with [("A","a")] selected,
                            // clicking site "a" leaves [], while clicking site "b" named "B" gives
                            // [("A","a"),("B","b")].
                            state.value =
                                if (selected) {
                                    state.value.copy(websites = state.value.websites.filter { it.second != website.identifier })
                                } else {
                                    state.value.copy(websites = state.value.websites.plus(Pair(website.name!!, website.identifier!!)))
                                }
                        }
                    },
                )
            } +
                listOf(
                    FilterState(
                        title = stringResource(R.string.filters_all),
                        isSelected = state.value.websites.isEmpty(),
                        onClick = { state.value = state.value.copy(websites = emptyList()) },
                    ),
                ),
        ),
    )
}
