/*
 * Navigation directions from the bookmarks screen to a post: the data class holds the post's
 * fields and turns them into the action id and an argument Bundle on request.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Redactor
import java.io.Serializable

data class ActionAccountBookmarksFragmentToPostFragment(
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
    override val actionId: Int
        get() = R.id.action_accountBookmarksFragment_to_postFragment

    /**
     * A new Bundle is built on each read, with every field stored under a key equal to its
     * property name; null strings are stored as null values.
     */
    override val arguments: Bundle
        get() {
            val out = Bundle()
            out.putString("postId", this.postId)
            out.putString("date", this.date)
            out.putInt("commentCounts", this.commentCounts)
            out.putInt("likesCount", this.likesCount)
            out.putString("title", this.title)
            out.putString("thumbnailUrl", this.thumbnailUrl)
            // Redactor is written as Parcelable if its class implements Parcelable, otherwise as
            // Serializable; if it implements neither, no redactor key is put at all.
            if (Parcelable::class.java.isAssignableFrom(Redactor::class.java)) {
                out.putParcelable("redactor", this.redactor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Redactor::class.java)) {
                out.putSerializable("redactor", this.redactor as Serializable?)
            }
            out.putString("sharedImageTag", this.sharedImageTag)
            out.putString("sharedTitleTag", this.sharedTitleTag)
            out.putBoolean("openComments", this.openComments)
            out.putBoolean("isPreview", this.isPreview)
            return out
        }
}
