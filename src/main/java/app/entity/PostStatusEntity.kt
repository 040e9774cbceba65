/*
 * Room row recording whether one post is bookmarked, keyed by postId, so saving the same postId
 * again addresses the same row.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Entity(tableName = "post_status")
@JsonClass(generateAdapter = false)
class PostStatusEntity(
    @JvmField val bookmarked: Boolean?,
    @PrimaryKey @JvmField val postId: String,
): Serializable {
    /**
     * bookmarked is a nullable Boolean, so null, false and true are three distinct states here and
     * null differs from false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostStatusEntity) return false

        if (bookmarked != other.bookmarked) return false
        if (postId != other.postId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookmarked?.hashCode() ?: 0
        result = 31 * result + postId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostStatusEntity(bookmarked=$bookmarked, postId=$postId)"
    }
}
