/*
 * Navigation directions to the offer detail screen. Each read of arguments writes the constructor
 * values into a new Bundle under fixed keys, and actionId picks the navigation action.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

import java.io.Serializable

data class OfferDetailNavArgs(
    val offerId: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : androidx.navigation.NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("offerID", this.offerId)
        // The offer is stored as Parcelable when Offer implements it, and otherwise as
        // Serializable; if Offer is neither, no "offer" entry is written. A null offer is still
        // stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable?)
        }
        result.putBoolean("preview", this.preview)
        result.putBoolean("otherLanguage", this.otherLanguage)
        result.putBoolean("privateSale", this.privateSale)
        result.putBoolean("openComments", this.openComments)
        return result
    }

    fun c(): Int = actionId

    /**
     * Reports the navigation action's name rather than the data class name.
     */
    override fun toString(): String =
        "ActionPurchaseOptionFailedFragmentToOfferDetailFragment(offerID=" + offerId + ", offer=" + offer +
            ", preview=" + preview + ", otherLanguage=" + otherLanguage + ", privateSale=" + privateSale +
            ", openComments=" + openComments + ")"

    override val actionId = R.id.action_purchaseOptionFailedFragment_to_offerDetailFragment
}
