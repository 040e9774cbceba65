/*
 * Navigation action to offer detail. The single offer is stored as Parcelable or Serializable
 * depending on what its class implements, while the offers and nextOffers arrays, already
 * Parcelable wrappers, go in directly. Each read of arguments builds a new Bundle.
 */
package app.action

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.containers.OfferParcelable
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionOfferDetail(
    val offerID: String? = null,
    val websiteIdentifier: String? = null,
    val offer: Offer? = null,
    val offers: Array<OfferParcelable>? = null,
    val nextOffers: Array<OfferParcelable>? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : NavDirections {

    val resourceId: Int = R.id.action_offer_detail

    override val actionId: Int get() = resourceId

    override val arguments: Bundle get() = Bundle().apply {
        putString("offerID", offerID)
        putString("websiteIdentifier", websiteIdentifier)
        // Parcelable wins when the class implements both interfaces. If it implements neither, the
        // offer key is left out even when an offer was given.
        if(Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            putParcelable("offer", offer as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            putSerializable("offer", offer as Serializable?)
        }
        // Null arrays are still stored under their keys, as null.
        putParcelableArray("offers", offers)
        putParcelableArray("nextOffers", nextOffers)
        putBoolean("preview", preview)
        putBoolean("otherLanguage", otherLanguage)
        putBoolean("privateSale", privateSale)
        putBoolean("openComments", openComments)
    }
}
