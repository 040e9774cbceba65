/*
 * When invoked, calls the select callback with the stored preview and a fixed true flag.
 */
package app.posts

import ch.altetor.api.json.PostPreview

class PostPreviewSelectAction(
    private val onSelect: (PostPreview, Boolean) -> Unit,
    private val preview: PostPreview,
) : () -> Unit {
    override fun invoke() {
        onSelect(preview, true)
    }
}
