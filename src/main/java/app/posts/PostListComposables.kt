/*
 * Supplies the composables of the posts list: fixed rows stored as lambdas over LazyItemScope, a
 * header that edits the BlogViewModel's query, a period label and a preview card for each post.
 * The header writes through viewModel.setState and viewModel.onToggle, so changes reach the list
 * through the view model's state rather than local state.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import app.viewmodel2.BlogViewModel
import app.viewmodel2.PostQuery
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostKind
import ch.altetor.api.json.PostPreview
import colors.QaraqTheme

/** The posts list's fixed rows: a top gap, the empty and loading rows and the bottom gap. */
object PostListComposables {
    /**
     * Each row is a value of composable lambda type, so it can be handed over as item content
     * without wrapping it in a function.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
    val emptyItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.blog_empty), Modifier.padding(16.dp), color = QaraqTheme.colors.onBackground.primary)
    }
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    val bottomItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}

/** The list's header: the post kinds to filter by and the button that opens the filter sheet. */
@Composable
fun PostListHeader(emptyFilter: Boolean, kinds: State<List<PostKind>>, query: State<PostQuery?>, viewModel: BlogViewModel) {
    Column(Modifier.background(QaraqTheme.colors.background.primary)) {
        PostKindFilterChips(kinds.value, query.value?.kind, if (emptyFilter) 16.dp else 8.dp) {
            // Picking a kind copies the current query, or a fresh PostQuery when none is set yet,
            // and replaces only its kind. Every other filter stays as it was.
            viewModel.setState((query.value ?: PostQuery()).copy(kind = it))
        }
        // The filters button is a level-3 StandardButtonState whose tap passes true to
        // viewModel.onToggle.
        InputQaraqDialog(
            StandardButtonState(text = stringResource(R.string.filters_title), level = 3, onClick = { viewModel.onToggle(true) }),
            Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        )
    }
}

/** "This month" or "Earlier" above the posts where that period begins; NONE shows only the gap. */
@Composable
fun PostDateHeader(state: PresenceState, height: Float) {
    // The gap is drawn for every state, with the height read as dp: 24f gives 24 dp even when no
    // label follows.
    Spacer(Modifier.height(height.dp))
    val label = when (state) {
        PresenceState.PRESENT -> R.string.blog_present
        PresenceState.PREVIOUSLY -> R.string.blog_previously
        PresenceState.NONE -> null
    }
    // NONE maps to a null resource id, which this check turns into no text.
    if (label != null) {
        Text(stringResource(label), Modifier.padding(16.dp), style = QaraqTheme.typography.uiHeadingSmall, color = QaraqTheme.colors.onBackground.primary)
    }
}

/** One post's preview: its kind and title; a tap opens the post. */
@Composable
fun PostPreviewCard(preview: PostPreview, callback: (PostPreview, Boolean) -> Unit) {
    // clickable comes before padding, so the whole width, padding included, responds to a tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = PostPreviewSelectAction2(callback, preview)).padding(horizontal = 16.dp)) {
        // orEmpty turns a missing kind or title into an empty Text instead of failing on null.
        Text(preview.kindLocalized.orEmpty(), color = QaraqTheme.colors.onBackground.primary)
        Text(preview.title.orEmpty(), style = QaraqTheme.typography.uiHeadingSmall, color = QaraqTheme.colors.onBackground.primary)
    }
}
