/*
 * Shows the bookmarks tab of the shared posts screen inside the account bookmarks fragment, wiring
 * the fragment's navigation and post handlers and a refresh flag that the reset action clears.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.posts.PostsScreen
import app.viewmodel2.BlogViewModel
import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

@Composable
fun BookmarksContent(fragment: AccountBookmarksFragment) {
    // Runs on every recomposition; the top view's padding is still set, applyTopPadding only
    // affects the overlay.
    fragment.applyInsetsAndContent(fragment.view, applyTopPadding = false)
    val refreshState = remember { mutableStateOf(false) }
    PostsScreen(
        BlogViewModel.BlogTab.BOOKMARKS,
        remember(fragment) { AccountBookmarksLambda(fragment) },
        refreshState,
        BlogStateResetAction(refreshState),
        remember(fragment) { AccountBookmarksPostHandler(fragment) },
        null,
    )
}
