/*
 * Opens the media gallery at index 0 with the stock entry's single image, doing nothing when the
 * metadata or its image is null.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import app.directions.MediaGalleryDirections
import app.navigation.safeNavigate
import app.utils.toMediaList
import ch.altetor.api.json.OfferSpace
import com.altetor.qoqa.containers.MediaUrlsParcelable
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class OfferStockMediaAction(private val data: OfferSpace.OfferStockMetaData?, private val fragment: AttributesSelectorFragment) : () -> Unit {
    override fun invoke() {
        data?.image?.let { image ->
            val parcelables: Array<MediaUrlsParcelable> = listOf(image).toMediaList().toTypedArray()
            fragment.findNavController().safeNavigate(MediaGalleryDirections(parcelables, 0))
        }
    }
}
