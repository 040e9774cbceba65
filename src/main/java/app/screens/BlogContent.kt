/*
 * Shows the QBLOG tab of the posts screen for the blog fragment, after applying the fragment's
 * insets to its view.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.posts.PostsScreen
import app.viewmodel2.BlogViewModel
import com.altetor.qoqa.views.fragments.BlogFragment

class BlogContent(private val fragment: BlogFragment, private val state: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        fragment.applyInsetsAndContent(fragment.view)
        // Keyed on state, so the reset action is rebuilt only when a different MutableState is
        // passed in.
        val resetAction = remember(state) { BlogStateResetAction(state) }
        PostsScreen(BlogViewModel.BlogTab.QBLOG, BlogToggleHandler(fragment), state, resetAction, BlogPostClickAction(fragment), null)
    }
}
