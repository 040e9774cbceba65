/*
 * Navigation direction from the order screen to the offer detail screen: the six constructor
 * values, all with defaults, are packed into a fresh Bundle each time arguments is read, and
 * actionId names the navigation action.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import java.io.Serializable

data class ActionOrderFragmentToOfferDetailFragment(
    val offerID: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : androidx.navigation.NavDirections {
    override val arguments: Bundle get() = Bundle().apply {
        putString("offerID", this@ActionOrderFragmentToOfferDetailFragment.offerID)
        // The Offer class decides how it is stored, with Parcelable checked before Serializable;
        // if it is neither, no "offer" key is written at all, while offerID and the four flags are
        // always written, defaults included.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            putParcelable("offer", this@ActionOrderFragmentToOfferDetailFragment.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            putSerializable("offer", this@ActionOrderFragmentToOfferDetailFragment.offer as Serializable?)
        }
        putBoolean("preview", this@ActionOrderFragmentToOfferDetailFragment.preview)
        putBoolean("otherLanguage", this@ActionOrderFragmentToOfferDetailFragment.otherLanguage)
        putBoolean("privateSale", this@ActionOrderFragmentToOfferDetailFragment.privateSale)
        putBoolean("openComments", this@ActionOrderFragmentToOfferDetailFragment.openComments)
    }

    override val actionId: Int = R.id.action_orderFragment_to_offerDetailFragment

}
