/*
 * Carries the arguments for navigating from the offers mosaic screen to the offer detail screen,
 * with the same six fields, keys and Bundle layout as the history variant but a different
 * actionId. Each read of arguments builds a fresh Bundle, and equals and hashCode compare all six
 * fields.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import java.io.Serializable

class OffersMosaicToOfferDetailDirections(
    val offerId: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_offersMosaicFragment_to_offerDetailFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // The key is "offerID", with a capital D; renaming it changes what a reader of
                // this Bundle finds.
                putString("offerID", offerId)
                // The offer is written as Parcelable if its class implements it, otherwise as
                // Serializable; if neither, the "offer" key is absent, and a null offer still
                // writes a null value.
                when {
                    Parcelable::class.java.isAssignableFrom(Offer::class.java) -> {
                        putParcelable("offer", offer as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(Offer::class.java) -> {
                        putSerializable("offer", offer as Serializable?)
                    }
                }
                putBoolean("preview", preview)
                putBoolean("otherLanguage", otherLanguage)
                putBoolean("privateSale", privateSale)
                putBoolean("openComments", openComments)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersMosaicToOfferDetailDirections) return false

        if (offerId != other.offerId) return false
        if (offer != other.offer) return false
        if (preview != other.preview) return false
        if (otherLanguage != other.otherLanguage) return false
        if (privateSale != other.privateSale) return false
        if (openComments != other.openComments) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: offerId null and only preview true gives 31^3 = 29791, because that 1 is
        // then multiplied by 31 in each of the three later steps.
        var result = offerId?.hashCode() ?: 0
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (if (preview) 1 else 0)
        result = 31 * result + (if (otherLanguage) 1 else 0)
        result = 31 * result + (if (privateSale) 1 else 0)
        result = 31 * result + (if (openComments) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The string names the navigation action, not this class.
        return "ActionOffersMosaicFragmentToOfferDetailFragment(offerID=$offerId" +
            ", offer=$offer, preview=$preview, otherLanguage=$otherLanguage," +
            " privateSale=$privateSale, openComments=$openComments)"
    }
}
