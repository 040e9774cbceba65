/*
 * Shows dismissible chips for the current search. The query-text chip comes first, followed by one
 * chip per website.
 */
package app.posts

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel2.PostQuery
import app.ui.components.ChipState

@Composable
fun SuggestionList(
    query: PostQuery?,
    onWebsiteDismiss: (String) -> Unit,
    onQueryDismiss: () -> Unit,
) {
    // Each website pair shows its first value and passes its second to onWebsiteDismiss. A null
    // query or null website list gives no website chips.
    val websiteChips = query?.websites?.map { website ->
        ChipState(website.first) { onWebsiteDismiss(website.second) }
    } ?: emptyList()
    val text = query?.query
    // Null or blank query text produces no query chip.
    val queryChip = if (text != null && text.isNotBlank()) {
        ChipState(text) { onQueryDismiss() }
    } else {
        null
    }
    // distinct drops chips that compare equal under ChipState's equality.
    ChipStatesSection(
        (listOfNotNull(queryChip) + websiteChips).distinct(),
        Modifier.padding(bottom = 16.dp),
    )
}
