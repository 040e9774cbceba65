/*
 * Renders one row of a paged blog list. A null preview draws nothing; otherwise the row shows a
 * PostPreviewCard, and on the QBLOG tab a PostDateHeader comes first, with its state and spacing
 * set by the row index and the previous preview.
 */
package app.posts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import ch.altetor.api.json.PostPreview
import app.viewmodel2.BlogViewModel

internal class PostPreviewItem(
	private val blogType: BlogViewModel.BlogTab,
	private val previews: LazyPagingItems<PostPreview>,
	private val onPreviewClick: (PostPreview, Boolean) -> Unit,
	private val
				  changedFlags: Int
) {

	@Composable
	operator fun invoke(itemsIndexed: LazyItemScope, intValue: Int, preview: PostPreview?) {
		if (preview != null) {
			if (blogType == BlogViewModel.BlogTab.QBLOG) {
				val previousPreview = if (intValue - 1 >= 0) previews[intValue - 1] else null
				// The first row gets no top spacing.
				val height = if (intValue == 0) 0.0f else 16.0f
				// For the presence pattern present, present, absent, absent, the states are
				// PRESENT, NONE, PREVIOUSLY, NONE.
				val state = when {
					intValue == 0 -> {
						if (preview.isPresent()) PresenceState.PRESENT else PresenceState.NONE
					}

					!preview.isPresent() -> {
						if (previousPreview?.isPresent() == true) PresenceState.PREVIOUSLY
						else PresenceState.NONE
					}

					else -> {
						PresenceState.NONE
					}
				}

				PostDateHeader(state, height)
			}

			PostPreviewCard(preview, onPreviewClick)
		}
	}
}
