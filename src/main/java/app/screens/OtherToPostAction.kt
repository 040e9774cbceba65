/*
 * Describes the navigation from the other screen to a post screen, carrying eleven values with no
 * defaults: post id, date, two counts, title, thumbnail, an optional Redactor, two tag strings and
 * two flags. The arguments getter writes each value into a new Bundle under its property name, and
 * it chooses how to store the Redactor by the interfaces its class implements. equals, hashCode
 * and toString all cover the eleven fields in declaration order.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Redactor
import java.io.Serializable

class OtherToPostAction(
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
    override val actionId: Int get() = R.id.action_otherFragment_to_postFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("postId", postId)
            result.putString("date", date)
            // Both counts are non-null Ints and are always present in the bundle, while the string
            // keys may hold null.
            result.putInt("commentCounts", commentCounts)
            result.putInt("likesCount", likesCount)
            result.putString("title", title)
            result.putString("thumbnailUrl", thumbnailUrl)
            // A Parcelable Redactor class is stored with putParcelable, or else a Serializable one
            // with putSerializable. If it is neither, the redactor key is not written at all, and
            // a null redactor is written as null under whichever branch applies.
            if (Parcelable::class.java.isAssignableFrom(Redactor::class.java)) {
                result.putParcelable("redactor", redactor as Parcelable?)
            } else {
                if (Serializable::class.java.isAssignableFrom(Redactor::class.java)) {
                    result.putSerializable("redactor", redactor as Serializable?)
                }
            }
            // The tag strings, like the other strings, are stored even when null.
            result.putString("sharedImageTag", sharedImageTag)
            result.putString("sharedTitleTag", sharedTitleTag)
        result.putBoolean("openComments", openComments)
        result.putBoolean("isPreview", isPreview)
            return result
        }

    /**
     * Returns true for the same instance; otherwise the first differing field, checked in
     * declaration order, returns false.
     */
    override fun equals(other: Any?): Boolean {
        if ((this === other).not()) {
            if (other !is OtherToPostAction) {
                return false
            }
            if ((postId == other.postId).not()) {
                return false
            }
            if ((date == other.date).not()) {
                return false
            }
            if ((commentCounts == other.commentCounts).not()) {
                return false
            }
            if ((likesCount == other.likesCount).not()) {
                return false
            }
            if ((title == other.title).not()) {
                return false
            }
            if ((thumbnailUrl == other.thumbnailUrl).not()) {
                return false
            }
            if ((redactor == other.redactor).not()) {
                return false
            }
            if ((sharedImageTag == other.sharedImageTag).not()) {
                return false
            }
            if ((sharedTitleTag == other.sharedTitleTag).not()) {
                return false
            }
            if ((openComments == other.openComments).not()) {
                return false
            }
            if ((isPreview == other.isPreview).not()) {
                return false
            }
            return true
        }
        return true
    }

    /**
     * Null strings and a null redactor map to 0 through ?: 0, and Int.hashCode() is the value
     * itself. With commentCounts = 2, likesCount = 3 and every other field null or false, the
     * steps run 0, 2, 2*31+3 = 65, 2015, then 62465 after thumbnailUrlHash. Five more
     * multiplications by 31 follow and wrap on Int overflow.
     */
    override fun hashCode(): Int {
        val postIdHash = postId?.hashCode() ?: 0
        val dateHash = date?.hashCode() ?: 0
        val commentCountsHash = commentCounts.hashCode()
        val likesCountHash = likesCount.hashCode()
        val titleHash = title?.hashCode() ?: 0
        val thumbnailUrlHash: Int = thumbnailUrl?.hashCode() ?: 0
        val redactorHash: Int = redactor?.hashCode() ?: 0
        val sharedImageTagHash = sharedImageTag?.hashCode() ?: 0
        val sharedTitleTagHash = sharedTitleTag?.hashCode() ?: 0
        val openCommentsHash = if (openComments) 1 else 0
        val isPreviewHash = if (isPreview) 1 else 0
        var result = ((((postIdHash * 31 + dateHash) * 31 + commentCountsHash) * 31 + likesCountHash) * 31 + titleHash) * 31 + thumbnailUrlHash
        result = result * 31 + redactorHash
        result = result * 31 + sharedImageTagHash
        result = result * 31 + sharedTitleTagHash
        result = result * 31 + openCommentsHash
        return result * 31 + isPreviewHash
    }

    /**
     * Prints the prefix ActionOtherFragmentToPostFragment followed by name=value pairs, showing
     * null fields as null and the Redactor through its own toString.
     */
    override fun toString(): String {
        val arguments = "("
        val endOfArguments = ")"
        val builder = StringBuilder()
        builder.append("ActionOtherFragmentToPostFragment")
        builder.append(arguments)
        builder.append("postId=")
        builder.append(postId)
        builder.append(", ")
        builder.append("date=")
        builder.append(date)
        builder.append(", ")
        builder.append("commentCounts=")
        builder.append(commentCounts)
        builder.append(", ")
        builder.append("likesCount=")
        builder.append(likesCount)
        builder.append(", ")
        builder.append("title=")
        builder.append(title)
        builder.append(", ")
        builder.append("thumbnailUrl=")
        builder.append(thumbnailUrl)
        builder.append(", ")
        builder.append("redactor=")
        builder.append(redactor)
        builder.append(", ")
        builder.append("sharedImageTag=")
        builder.append(sharedImageTag)
        builder.append(", ")
        builder.append("sharedTitleTag=")
        builder.append(sharedTitleTag)
        builder.append(", ")
        builder.append("openComments=")
        builder.append(openComments)
        builder.append(", ")
        builder.append("isPreview=")
        builder.append(isPreview)
        builder.append(endOfArguments)
        return builder.toString()
    }
}
