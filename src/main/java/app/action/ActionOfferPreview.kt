/*
 * Navigation action to offer preview, carrying an id, a website identifier, an optional offer and
 * four flags that all default to false. It uses the detail action's argument keys without the
 * offer arrays but targets its own action id.
 */
package app.action

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionOfferPreview(
    val offerID: String? = null,
    val websiteIdentifier: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : NavDirections {

    val resourceId: Int = R.id.action_offer_preview

    override val actionId: Int get() = resourceId

    override val arguments: Bundle get() = Bundle().apply {
        putString("offerID", offerID)
        putString("websiteIdentifier", websiteIdentifier)
        // The check is on the class: a null offer is still stored when Offer is Parcelable or
        // Serializable, and nothing is stored under offer when it is neither.
        if(Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            putParcelable("offer", offer as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            putSerializable("offer", offer as Serializable?)
        }
        putBoolean("preview", preview)
        putBoolean("otherLanguage", otherLanguage)
        putBoolean("privateSale", privateSale)
        putBoolean("openComments", openComments)
    }
}
