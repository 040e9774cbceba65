/*
 * Describes the navigation from the coupon codes screen to the offer detail screen, with an
 * optional offer id, an optional Offer object and four flags, all defaulting to null or false.
 * Each read of arguments builds a fresh Bundle, and equals, hashCode and toString cover the same
 * six fields in declaration order.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import java.io.Serializable

class CouponCodesToOfferDetailAction(
    val offerId: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_couponCodesFragment_to_offerDetailFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is spelled offerID, so the receiving side must read that exact key.
            result.putString("offerID", offerId)
            // Offer is stored as a Parcelable if its class implements Parcelable, or else as a
            // Serializable. If it implements neither, no offer key is written at all, while a null
            // offer is still written under whichever branch applies.
            if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putParcelable("offer", offer as Parcelable?)
            } else {
                if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    result.putSerializable("offer", offer as Serializable?)
                }
            }
            result.putBoolean("preview", preview)
            result.putBoolean("otherLanguage", otherLanguage)
            result.putBoolean("privateSale", privateSale)
            result.putBoolean("openComments", openComments)
            return result
        }

    /**
     * An identical reference returns true at once; otherwise the type and then each field are
     * checked, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if ((this === other).not()) {
            if (other !is CouponCodesToOfferDetailAction) {
                return false
            }
            if ((offerId == other.offerId).not()) {
                return false
            }
            if ((offer == other.offer).not()) {
                return false
            }
            if ((preview == other.preview).not()) {
                return false
            }
            if ((otherLanguage == other.otherLanguage).not()) {
                return false
            }
            if ((privateSale == other.privateSale).not()) {
                return false
            }
            if ((openComments == other.openComments).not()) {
                return false
            }
            return true
        }
        return true
    }

    /**
     * A null offerId or offer hashes to 0. With only preview set, ((0*31+0)*31+1)*31+0 = 31, then
     * 31*31 = 961, then 961*31 = 29791.
     */
    override fun hashCode(): Int {
        val offerIdHash = offerId.hashCode()
        val offer1 = offer.hashCode()
        val previewHash = if (preview) 1 else 0
        val otherLanguageHash = if (otherLanguage) 1 else 0
        var result = ((offerIdHash * 31 + offer1) * 31 + previewHash) * 31 + otherLanguageHash
        result = result * 31 + (if (privateSale) 1 else 0)
        return result * 31 + (if (openComments) 1 else 0)
    }

    /**
     * Prints the prefix ActionCouponCodesFragmentToOfferDetailFragment and labels the id offerID=,
     * matching the bundle key rather than the property name.
     */
    override fun toString(): String {
        val arguments = "("
        val endOfArguments = ")"
        val builder = StringBuilder()
        builder.append("ActionCouponCodesFragmentToOfferDetailFragment")
        builder.append(arguments)
        builder.append("offerID=")
        builder.append(offerId)
        builder.append(", ")
        builder.append("offer=")
        builder.append(offer)
        builder.append(", ")
        builder.append("preview=")
        builder.append(preview)
        builder.append(", ")
        builder.append("otherLanguage=")
        builder.append(otherLanguage)
        builder.append(", ")
        builder.append("privateSale=")
        builder.append(privateSale)
        builder.append(", ")
        builder.append("openComments=")
        builder.append(openComments)
        builder.append(endOfArguments)
        return builder.toString()
    }
}
