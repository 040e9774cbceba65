/*
 * Carries the comments screen arguments and converts them to and from a Bundle. toBundle writes
 * each object field as Parcelable or Serializable, whichever interface its class implements,
 * checked by reflection at call time. fromBundle reads the fields back with the same check and
 * uses the defaults for absent keys. Both sides must use the same key names, including
 * commentable_id for commentableId, or the value reads back as null.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.altetor.api.json.Post
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer
import java.io.Serializable

data class CommentsFragmentArgs(
    val offer: Offer? = null,
    val showContext: Boolean = false,
    val post: Post? = null,
    val notification: Notification? = null,
    val type: String? = null,
    val commentableId: String? = null
) : NavArgs {
    /**
     * If Offer, Post or Notification implements neither interface, its field is silently left out
     * of the bundle, and fromBundle then yields null for it.
     */
    fun toBundle() = Bundle().apply {
        // Parcelable is tried first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            putParcelable("offer", this@CommentsFragmentArgs.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            putSerializable("offer", this@CommentsFragmentArgs.offer as Serializable?)
        }
        // Always written, so fromBundle finds the key even when the flag is false.
        putBoolean("showContext", this@CommentsFragmentArgs.showContext)
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            putParcelable("post", this@CommentsFragmentArgs.post as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            putSerializable("post", this@CommentsFragmentArgs.post as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Notification::class.java)) {
            putParcelable("notification", this@CommentsFragmentArgs.notification as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Notification::class.java)) {
            putSerializable("notification", this@CommentsFragmentArgs.notification as Serializable?)
        }
        putString("type", this@CommentsFragmentArgs.type)
        // The key differs from the property name, and fromBundle reads the same commentable_id
        // key.
        putString("commentable_id", this@CommentsFragmentArgs.commentableId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
            // Setting the class loader lets the bundle find app classes such as Offer when it
            // unparcels stored values.
            bundle.classLoader = CommentsFragmentArgs::class.java.classLoader
            val offer = if (bundle.containsKey("offer")) {
                // Unlike toBundle, a present key whose class supports neither interface throws
                // here instead of being skipped.
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) || Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    // bundle.get returns whatever was stored. A stored null gives null, and a
                    // value of another type makes the cast throw.
                    bundle.get("offer") as Offer?
                } else {
                    throw UnsupportedOperationException("${Offer::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            // For example, a bundle without showContext gives false, the same as the constructor
            // default.
            val showContext = if (bundle.containsKey("showContext")) {
                bundle.getBoolean("showContext")
            } else {
                false
            }
            val post = if (bundle.containsKey("post")) {
                if (Parcelable::class.java.isAssignableFrom(Post::class.java) || Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    bundle.get("post") as Post?
                } else {
                    throw UnsupportedOperationException("${Post::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val notification = if (bundle.containsKey("notification")) {
                if (Parcelable::class.java.isAssignableFrom(
                        Notification::class.java
                    ) || Serializable::class.java.isAssignableFrom(Notification::class.java)
                ) {
                    bundle.get("notification") as Notification?
                } else {
                    throw UnsupportedOperationException("${Notification::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            val type = if (bundle.containsKey("type")) {
                bundle.getString("type")
            } else {
                null
            }
            return CommentsFragmentArgs(
                offer,
                showContext,
                post,
                notification,
                type,
                if (bundle.containsKey("commentable_id")) {
                    bundle.getString("commentable_id")
                } else {
                    null
                }
            )
        }
    }
}
