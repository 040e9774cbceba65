/*
 * Function object that, when invoked, passes its post preview to the callback with the Boolean
 * argument always false.
 */
package app.posts

import ch.altetor.api.json.PostPreview

class PostPreviewSelectAction2(
    private val callback: (PostPreview, Boolean) -> Unit,
    private val preview: PostPreview,
) : () -> Unit {

    override fun invoke() {
        val selected = false
        callback(preview, selected)
    }
}
