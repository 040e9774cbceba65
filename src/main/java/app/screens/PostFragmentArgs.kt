/*
 * Holds the navigation arguments of a post screen. toBundle writes each field under a key equal to
 * its name, and fromBundle reads them back, applying the same defaults when a key is absent. Only
 * postId must be present. The redactor is stored as Parcelable or Serializable, chosen by whether
 * the Redactor class implements one of them.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable

import ch.altetor.api.json.Redactor

import java.io.Serializable

data class PostFragmentArgs @JvmOverloads constructor(
    val postId: String?,
    val date: String? = null,
    val commentCounts: Int = 0,
    val likesCount: Int = 0,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val redactor: Redactor? = null,
    val sharedImageTag: String? = null,
    val sharedTitleTag: String? = null,
    val openComments: Boolean = false,
    val isPreview: Boolean = false,
) : androidx.navigation.NavArgs {
    /** Puts every argument into a bundle under its argument name. */
    fun toBundle(): Bundle = Bundle().apply {
        putString("postId", postId)
        putString("date", date)
        putInt("commentCounts", commentCounts)
        putInt("likesCount", likesCount)
        putString("title", title)
        putString("thumbnailUrl", thumbnailUrl)
        // The test is on the Redactor class, not the value, so a null redactor is still written as
        // null; if the class implements neither interface, no redactor entry is written and
        // fromBundle later yields null.
        if (Parcelable::class.java.isAssignableFrom(Redactor::class.java)) {
            putParcelable("redactor", redactor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Redactor::class.java)) {
            putSerializable("redactor", redactor as Serializable?)
        }
        putString("sharedImageTag", sharedImageTag)
        putString("sharedTitleTag", sharedTitleTag)
        putBoolean("openComments", openComments)
        putBoolean("isPreview", isPreview)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostFragmentArgs {
            // Setting the class loader lets the bundle restore app classes such as Redactor when
            // it is read.
            bundle.setClassLoader(PostFragmentArgs::class.java.classLoader)
            val postId: String?
            if (bundle.containsKey("postId")) {
                postId = bundle.getString("postId")
            } else {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            val date = if (bundle.containsKey("date")) bundle.getString("date") else null
            // Example: a bundle without "commentCounts" gives 0, the same as the constructor
            // default.
            val commentCounts = if (bundle.containsKey("commentCounts")) bundle.getInt("commentCounts") else 0
            val likesCount = if (bundle.containsKey("likesCount")) bundle.getInt("likesCount") else 0
            val title = if (bundle.containsKey("title")) bundle.getString("title") else null
            val thumbnailUrl = if (bundle.containsKey("thumbnailUrl")) bundle.getString("thumbnailUrl") else null
            // A missing key gives null before the class test; a present key with a Redactor that
            // is neither Parcelable nor Serializable throws, and a stored value of another type
            // makes the cast throw ClassCastException.
            val redactor: Redactor? = when {
                !bundle.containsKey("redactor") -> null
                Parcelable::class.java.isAssignableFrom(Redactor::class.java) ||
                    Serializable::class.java.isAssignableFrom(Redactor::class.java) ->
                    bundle.get("redactor") as Redactor?
                else -> throw UnsupportedOperationException("${Redactor::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val sharedImageTag = if (bundle.containsKey("sharedImageTag")) bundle.getString("sharedImageTag") else null
            val sharedTitleTag = if (bundle.containsKey("sharedTitleTag")) bundle.getString("sharedTitleTag") else null
            val openComments = if (bundle.containsKey("openComments")) bundle.getBoolean("openComments") else false
            val isPreview = if (bundle.containsKey("isPreview")) bundle.getBoolean("isPreview") else false
            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            return PostFragmentArgs(postId, date, commentCounts, likesCount, title, thumbnailUrl, redactor, sharedImageTag, sharedTitleTag, openComments, isPreview)
        }
    }
}
