/*
 * Rebuilds the gallery screen's arguments from a navigation Bundle, where the media URLs are
 * required and the position defaults to 0 when absent.
 */
package app.screens

import android.os.Bundle
import com.altetor.qoqa.containers.MediaUrlsParcelable

data class GalleryFragmentArgs(val mediaUrls: Array<MediaUrlsParcelable>, val position: Int) : androidx.navigation.NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            // The class loader is set first so that the parcelable array can be unmarshalled into
            // MediaUrlsParcelable objects.
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            val valuePosition = if (bundle.containsKey("position")) bundle.getInt("position") else 0
            if (!bundle.containsKey("mediaUrls")) throw IllegalArgumentException("Required argument \"mediaUrls\" is missing and does not have an android:defaultValue")
            // Each element is cast, so an entry of any other type throws ClassCastException, and a
            // key that is present but holds null throws IllegalArgumentException.
            val valueMediaUrls = bundle.getParcelableArray("mediaUrls")?.map { it as MediaUrlsParcelable }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"mediaUrls\" is marked as non-null but was passed a null value.")
            return GalleryFragmentArgs(valueMediaUrls, valuePosition)
        }
    }
}
