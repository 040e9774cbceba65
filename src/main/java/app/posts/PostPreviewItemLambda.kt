/*
 * Wraps one post preview and its callback as a composable function object that renders
 * PostPreviewCard with both when invoked.
 */
package app.posts

import androidx.compose.runtime.Composable
import ch.altetor.api.json.PostPreview

internal class PostPreviewItemLambda(
    private val preview: PostPreview,
    private val callback: (PostPreview, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PostPreviewCard(
            preview = preview,
            callback = callback,
        )
    }
}
