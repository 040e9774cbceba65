/*
 * Carries the checkout's result to the payment success screen as a navigation action. Several keys
 * differ from the property names, such as reference to orderRef, websiteTrackingId to
 * websiteAnalyticsId, deliveryOn to deliveryDate and isCancelledOrderIntegration to fromEdit. A
 * renamed property must keep its key, or the screen reads a default.
 */
package checkout

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Address
import ch.altetor.api.json_api.Offer

/** From the checkout to the payment success screen, under the keys CheckoutPaymentSuccessFragmentArgs reads, in its order. */
data class ActionCheckoutFragmentToCheckoutPaymentSuccessFragment(
    val reference: String,
    val websiteName: String? = null,
    val websiteIdentifier: String? = null,
    val websiteTrackingId: String? = null,
    val userEmail: String? = null,
    val deliveryOn: String? = null,
    val deliveryOnText: String? = null,
    val isMemberDisconnected: Boolean = false,
    val isSushi: Boolean = false,
    val isDeliveryOnModificationAllowed: Boolean = false,
    val isShippingAddressModificationAllowed: Boolean = false,
    val isGuest: Boolean = false,
    val shippingAddress: Address? = null,
    val offer: Offer? = null,
    val isCancelledOrderIntegration: Boolean = false,
    val delayMin: String? = null,
    val delayMax: String? = null,
    val isOption: Boolean = false
) : androidx.navigation.NavDirections {
    /**
     * A getter, so each read builds a new Bundle from the current values; null strings are still
     * written, as keys with null values.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("orderRef", reference)
        putString("websiteName", websiteName)
        putString("websiteIdentifier", websiteIdentifier)
        putString("websiteAnalyticsId", websiteTrackingId)
        putString("userEmail", userEmail)
        putString("deliveryDate", deliveryOn)
        putString("deliveryOnText", deliveryOnText)
        putBoolean("isMemberDisconnected", isMemberDisconnected)
        putBoolean("isSushi", isSushi)
        // These two keys drop the "is" prefix of their properties.
        putBoolean("deliveryOnModificationAllowed", isDeliveryOnModificationAllowed)
        putBoolean("shippingAddressModificationAllowed", isShippingAddressModificationAllowed)
        putBoolean("isGuest", isGuest)
        putSerializable("deliveryAddress", shippingAddress)
        // Offer is neither Parcelable nor Serializable, so no "offer" entry is written.
        putBoolean("fromEdit", isCancelledOrderIntegration)
        putString("delayMin", delayMin)
        putString("delayMax", delayMax)
        putBoolean("isOption", isOption)
    }

    /**
     * Set once at construction, unlike arguments, and the same for every instance.
     */
    override val actionId: Int = R.id.action_checkoutFragment_to_checkoutPaymentSuccessFragment
}
