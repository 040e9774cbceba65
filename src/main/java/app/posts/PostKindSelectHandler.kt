package app.posts

import androidx.compose.runtime.State
import ch.altetor.api.json.PostKind
import app.viewmodel2.BlogViewModel
import app.viewmodel2.PostQuery

/**
 * Implements (PostKind) -> Unit so an instance can be passed wherever a kind callback is expected.
 */
class PostKindSelectHandler(
    private val filterStore: BlogViewModel,
    private val filterState: State<PostQuery?>,
) : Function1<PostKind, Unit> {
    override fun invoke(kind: PostKind) {
        // With a null current query nothing is passed, so the kind is not set.
        filterState.value?.copy(kind = kind)?.let { filterStore.setState(it) }
    }
}
