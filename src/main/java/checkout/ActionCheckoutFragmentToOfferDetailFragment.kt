package checkout

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

/** Back from an edited checkout to the offer's page, with the offer page's arguments under their own keys. */
data class ActionCheckoutFragmentToOfferDetailFragment(
    val offerID: String? = null,
    val offer: Offer? = null,
    val preview: Boolean = false,
    val otherLanguage: Boolean = false,
    val privateSale: Boolean = false,
    val openComments: Boolean = false
) : androidx.navigation.NavDirections {
    override val arguments: Bundle get() = Bundle().apply {
        putString("offerID", offerID)
        // Offer is neither Parcelable nor Serializable, so no "offer" entry is written (as for the order page's action).
        putBoolean("preview", preview)
        putBoolean("otherLanguage", otherLanguage)
        putBoolean("privateSale", privateSale)
        putBoolean("openComments", openComments)
    }

    override val actionId: Int = R.id.action_checkoutFragment_to_offerDetailFragment
}
