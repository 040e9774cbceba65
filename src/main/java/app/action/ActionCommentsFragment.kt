/*
 * Navigation action that opens comments for an offer, a post or a notification. The arguments
 * getter checks at runtime whether each model class is Parcelable or Serializable and stores the
 * value with the matching Bundle method; Parcelable takes precedence when a class is both.
 */
package app.action

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Post
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionCommentsFragment(
    val offer: Offer? = null,
    val showContext: Boolean = false,
    val post: Post? = null,
    val notification: Notification? = null,
    val type: String? = null,
    val commentableId: String? = null
) : NavDirections {
    val resourceId: Int = R.id.action_comments_fragment

    override val actionId: Int get() = resourceId

    override val arguments: Bundle get() = Bundle().apply {
        // The check tests the class, not the instance, so a null offer is still put under its key.
        // If the class implements neither interface, no offer key is written at all.
        if(Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            putParcelable("offer", offer as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            putSerializable("offer", offer as Serializable?)
        }
        putBoolean("showContext", showContext)
        if(Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            putParcelable("post", post as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Post::class.java)) {
            putSerializable("post", post as Serializable?)
        }
        if(Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            putParcelable("notification", notification as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            putSerializable("notification", notification as Serializable?)
        }
        putString("type", type)
        // The Bundle key is snake_case while the property is camelCase, so the receiver must read
        // commentable_id.
        putString("commentable_id", commentableId)
    }
}
