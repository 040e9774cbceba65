/*
 * Describes a navigation action from the blog screen to a post screen, together with the post's
 * arguments. A NavDirections consumer reads actionId to pick the action and reads arguments to get
 * a fresh Bundle built from the eleven properties, each under a key equal to its name.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Redactor
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionBlogFragmentToPostFragment(
    val postId: String?,
    val date: String?,
    val commentCounts: Int,
    val likesCount: Int,
    val title: String?,
    val thumbnailUrl: String?,
    val redactor: Redactor?,
    val sharedImageTag: String?,
    val sharedTitleTag: String?,
    val openComments: Boolean,
    val isPreview: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_blogFragment_to_postFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("postId", postId)
        result.putString("date", date)
        result.putInt("commentCounts", commentCounts)
        result.putInt("likesCount", likesCount)
        result.putString("title", title)
        result.putString("thumbnailUrl", thumbnailUrl)
        // The Redactor class, not the value, picks the put method, so a null redactor is still
        // stored under the key. If Redactor is neither Parcelable nor Serializable, the key is
        // left out entirely.
        if (Parcelable::class.java.isAssignableFrom(Redactor::class.java)) {
            result.putParcelable("redactor", redactor as Parcelable?)
        }
        else if (Serializable::class.java.isAssignableFrom(Redactor::class.java)) {
            result.putSerializable("redactor", redactor as Serializable?)
        }
        result.putString("sharedImageTag", sharedImageTag)
        result.putString("sharedTitleTag", sharedTitleTag)
        result.putBoolean("openComments", openComments)
        result.putBoolean("isPreview", isPreview)
        return result
    }
}
