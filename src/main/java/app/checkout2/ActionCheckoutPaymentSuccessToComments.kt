/*
 * Describes the navigation action from payment success to the comments screen. Every constructor
 * value has a default, so `ActionCheckoutPaymentSuccessToComments()` is valid and gives null
 * objects and `showContext` false. `arguments` builds a fresh Bundle. Each object value is stored
 * as Parcelable or Serializable, depending on its class. The two strings and the boolean are
 * stored directly.
 */
package app.checkout2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Post
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer

data class ActionCheckoutPaymentSuccessToComments(
    val offer: Offer? = null,
    val showContext: Boolean = false,
    val post: Post? = null,
    val notification: Notification? = null,
    val type: String? = null,
    val commentableId: String? = null
) : NavDirections {

    override val actionId: Int = R.id.action_checkoutPaymentSuccessFragment_to_commentsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class check runs even when `offer` is null, so a null offer is still written as
            // a null entry under `offer`. If `Offer` implements neither interface, the key is left
            // out with no error. `post` and `notification` follow the same rule.
            if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putParcelable("offer", this.offer as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putSerializable("offer", this.offer as java.io.Serializable?)
            }
            result.putBoolean("showContext", this.showContext)
            if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
                result.putParcelable("post", this.post as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Post::class.java)) {
                result.putSerializable("post", this.post as java.io.Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
                result.putParcelable("notification", this.notification as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Notification::class.java)) {
                result.putSerializable("notification", this.notification as java.io.Serializable?)
            }
            result.putString("type", this.type)
            // The Bundle key is `commentable_id`, not the property name. The destination must read
            // that exact key.
            result.putString("commentable_id", this.commentableId)
            return result
        }

    override fun toString(): String =
        "ActionCheckoutPaymentSuccessFragmentToCommentsFragment(offer=$offer, showContext=$showContext" +
            ", post=$post, notification=$notification, type=$type, commentableId=$commentableId)"
}
