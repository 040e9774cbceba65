/*
 * Navigation direction from the account discussion screen to the comments screen. The data class
 * carries an optional offer, post, notification, type and commentable id, plus a showContext flag.
 * The navigation component reads the actionId and the arguments Bundle built from these values.
 * Equality and hashing cover all six properties, so two directions with the same values are
 * interchangeable.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Post
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer
import java.io.Serializable

class NavigationActions {

    data class ActionAccountDiscussionFragmentToCommentsFragment(
        val offer: Offer? = null,
        val showContext: Boolean = false,
        val post: Post? = null,
        val notification: Notification? = null,
        val type: String? = null,
        val commentableId: String? = null
    ) : NavDirections {
        /**
         * This id must match the action declared in the navigation resources, or navigating with
         * this direction fails.
         */
        override val actionId: Int = R.id.action_accountDiscussionFragment_to_commentsFragment

        /**
         * A new Bundle is built on every read. Null properties are still written under their keys.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                when {
                    // The check is made on the declared class, not the instance. Parcelable is
                    // preferred over Serializable, and if the class is neither, the key is left
                    // out of the Bundle.
                    Parcelable::class.java.isAssignableFrom(Offer::class.java) -> {
                        bundle.putParcelable("offer", this.offer as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(Offer::class.java) -> {
                        bundle.putSerializable("offer", this.offer as Serializable?)
                    }
                }
                bundle.putBoolean("showContext", this.showContext)
                when {
                    Parcelable::class.java.isAssignableFrom(Post::class.java) -> {
                        bundle.putParcelable("post", this.post as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(Post::class.java) -> {
                        bundle.putSerializable("post", this.post as Serializable?)
                    }
                }
                when {
                    Parcelable::class.java.isAssignableFrom(Notification::class.java) -> {
                        bundle.putParcelable("notification", this.notification as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(Notification::class.java) -> {
                        bundle.putSerializable("notification", this.notification as Serializable?)
                    }
                }
                bundle.putString("type", this.type)
                // The key is "commentable_id" in snake case, unlike the property name, and the
                // receiving side must read that key.
                bundle.putString("commentable_id", this.commentableId)
                return bundle
            }

        /**
         * Compares all six properties in declaration order and stops at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionAccountDiscussionFragmentToCommentsFragment) return false
            if (offer != other.offer) return false
            if (showContext != other.showContext) return false
            if (post != other.post) return false
            if (notification != other.notification) return false
            if (type != other.type) return false
            return commentableId == other.commentableId
        }

        override fun hashCode(): Int {
            var result = offer?.hashCode() ?: 0
            // Worked example: with showContext true and every other property null, the result
            // after this line is 1. It then grows to 31, 961 and 29791, and ends at 923521, which
            // is 31^4.
            result = 31 * result + if (showContext) 1 else 0
            result = 31 * result + (post?.hashCode() ?: 0)
            result = 31 * result + (notification?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (commentableId?.hashCode() ?: 0)
            return result
        }
    }

    companion object
}
