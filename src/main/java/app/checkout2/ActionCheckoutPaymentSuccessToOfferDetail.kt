/*
 * Describes the navigation action from payment success to offer detail. A receiver can identify
 * the offer either by `offerId` or by passing the `Offer` object itself, and both may be sent.
 * `arguments` writes all six values into a new Bundle. `offer` goes in as Parcelable or
 * Serializable, depending on its class, or is left out if its class is neither.
 */
package app.checkout2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

data class ActionCheckoutPaymentSuccessToOfferDetail(
    val offerId: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : NavDirections {

    override val actionId: Int = R.id.action_checkoutPaymentSuccessFragment_to_offerDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is spelled `offerID` with a capital D, which differs from the property
            // `offerId`.
            result.putString("offerID", this.offerId)
            if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putParcelable("offer", this.offer as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                result.putSerializable("offer", this.offer as java.io.Serializable?)
            }
            result.putBoolean("preview", this.preview)
            result.putBoolean("otherLanguage", this.otherLanguage)
            result.putBoolean("privateSale", this.privateSale)
            result.putBoolean("openComments", this.openComments)
            return result
        }

    override fun toString(): String =
        "ActionCheckoutPaymentSuccessFragmentToOfferDetailFragment(offerID=$offerId, offer=$offer" +
            ", preview=$preview, otherLanguage=$otherLanguage, privateSale=$privateSale" +
            ", openComments=$openComments)"
}
