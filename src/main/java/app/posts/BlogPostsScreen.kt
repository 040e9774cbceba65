package app.posts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.viewmodel2.BlogViewModel
import ch.altetor.api.json.PostPreview
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A posts list (the blog or the bookmarks, by [tab]): kind chips and the paged previews, or the filter sheet while
 * it is open. [onToggle] hears the sheet open and close; while [scrollToTop] holds, the list scrolls up and calls
 * [onScrolledToTop]; [onScrollToTop], when given, runs after such a scroll too.
 */
@Composable
fun PostsScreen(
    tab: BlogViewModel.BlogTab,
    onToggle: (Boolean) -> Unit,
    scrollToTop: MutableState<Boolean>,
    onScrolledToTop: () -> Unit,
    onPostClick: (PostPreview, Boolean) -> Unit,
    onScrollToTop: (() -> Unit)?,
) {
    val viewModel: BlogViewModel = koinViewModel { parametersOf(tab) }
    val query = viewModel.stateData.observeAsState()
    val kinds = viewModel.postKindsData.observeAsState(emptyList())
    val loadState = viewModel.filterData.observeAsState()
    val filtersOpen by viewModel.filtersOpen.observeAsState(false)
    if (filtersOpen) {
        val websites by viewModel.websitesData.observeAsState(emptyList())
        FilterSheet(query.value, loadState.value == app.models.PostsDataSource.PostsLoadState.LOADING, websites, viewModel::setState) {
            onToggle(false)
        }
    } else {
        PostsScreenContent(viewModel, scrollToTop, { onScrolledToTop(); onScrollToTop?.invoke() }, 0, query, kinds, loadState, tab, onPostClick)
    }
}
