/*
 * Navigation directions from the order screen to the offer page. The destination comes from
 * actionId, and each read of arguments builds a fresh Bundle with six entries.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

/** Directions from the order screen to its offer's page, with the keys the offer page reads. */
data class OrderToOfferDetailArgs(
    val offerId: String?,
    val offer: Offer?,
    val preview: Boolean,
    val otherLanguage: Boolean,
    val privateSale: Boolean,
    val openComments: Boolean,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_orderFragment_to_offerDetailFragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // The key is spelled "offerID", unlike the property name.
            putString("offerID", offerId)
            // The offer is cast to java.io.Serializable; a null offer passes the cast.
            putSerializable("offer", offer as java.io.Serializable?)
            putBoolean("preview", preview)
            putBoolean("otherLanguage", otherLanguage)
            putBoolean("privateSale", privateSale)
            putBoolean("openComments", openComments)
        }
}
