/*
 * Holds the sixteen arguments of the checkout addresses screen and rebuilds them from a navigation
 * Bundle. fromBundle reads each key only when the bundle contains it, and otherwise uses a fixed
 * default: true for sameAddress and isMaterialized, false for the other flags, null for the
 * strings and SHIPPING for type. Only selectPaymentEvent is required: a missing key throws
 * IllegalArgumentException, while a present key holding null is accepted. For both object-typed
 * arguments, the class is checked for Parcelable or Serializable before the bundle value is cast.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.Address
import com.altetor.qoqa.models.PaymentMethodSelect
import java.io.Serializable
import text.LogLevelHandler

/**
 * Navigation arguments for the checkout addresses screen.
 */
data class CheckoutAddressesFragmentArgs(
    val selectPaymentEvent: PaymentMethodSelect?,
    val type: Address.Type,
    val showPickPost: Boolean,
    val showMyPost24: Boolean,
    val isPhoneRequired: Boolean,
    val orderId: String?,
    val cartId: String?,
    val sameAddress: Boolean,
    val websiteIdentifier: String?,
    val userPickPostNumber: String?,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val fromPayementSuccess: Boolean,
    val cartEndAt: String?,
    val isMaterialized: Boolean,
) : androidx.navigation.NavArgs {

    companion object {
        /**
         * JvmStatic lets Java callers write CheckoutAddressesFragmentArgs.fromBundle(bundle)
         * without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutAddressesFragmentArgs {
            // This check chooses between reading type from the bundle and falling back to
            // SHIPPING, so a bundle without "type" yields a shipping address.
            val hasType = LogLevelHandler.hasBundleKey("bundle", bundle, CheckoutAddressesFragmentArgs::class.java, "type")
            val type = if (hasType) {
                val typesImplementing = Address.Type::class.java
                // Runs only when the key is present and before the value is read; a failing class
                // check throws UnsupportedOperationException whatever the bundle holds.
                if (!Parcelable::class.java.isAssignableFrom(typesImplementing) &&
                    !Serializable::class.java.isAssignableFrom(typesImplementing)) {
                    throw UnsupportedOperationException(
                        "${typesImplementing.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key mapped to null throws here, unlike selectPaymentEvent, and a value
                // of another class makes the cast throw ClassCastException.
                bundle.get("type") as Address.Type?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                Address.Type.SHIPPING
            }

            val showPickPost = if (bundle.containsKey("showPickPost")) {
                bundle.getBoolean("showPickPost")
            } else false

            val showMyPost24 = if (bundle.containsKey("showMyPost24")) {
                bundle.getBoolean("showMyPost24")
            } else false

            val isPhoneRequired = if (bundle.containsKey("isPhoneRequired")) {
                bundle.getBoolean("isPhoneRequired")
            } else false

            // getString also returns null when the key is present but holds null or a non-String
            // value.
            val orderId = if (bundle.containsKey("orderId")) {
                bundle.getString("orderId")
            } else null

            val cartId = if (bundle.containsKey("cartId")) {
                bundle.getString("cartId")
            } else null

            // getBoolean alone would give false for a missing key, so the containsKey check is
            // what keeps the true default.
            val sameAddress = if (bundle.containsKey("sameAddress")) {
                bundle.getBoolean("sameAddress")
            } else true

            val websiteIdentifier = if (bundle.containsKey("websiteIdentifier")) {
                bundle.getString("websiteIdentifier")
            } else null

            // This is the only argument without a default.
            val hasRequired = bundle.containsKey("selectPaymentEvent")
            if (!hasRequired) throw IllegalArgumentException("Required argument \"selectPaymentEvent\" is missing and does not have an android:defaultValue")

            val requiredTypes = PaymentMethodSelect::class.java
            if (!Parcelable::class.java.isAssignableFrom(requiredTypes) &&
                !Serializable::class.java.isAssignableFrom(requiredTypes)) {
                throw UnsupportedOperationException(
                    "${requiredTypes.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The nullable cast lets a stored null through, but a non-null value of another class
            // throws ClassCastException.
            val selectPaymentEvent = bundle.get("selectPaymentEvent") as PaymentMethodSelect?

            val userPickPostNumber = if (bundle.containsKey("userPickPostNumber")) {
                bundle.getString("userPickPostNumber")
            } else null

            val firstname = if (bundle.containsKey("firstname")) {
                bundle.getString("firstname")
            } else null

            val lastname = if (bundle.containsKey("lastname")) {
                bundle.getString("lastname")
            } else null

            val phoneNumber = if (bundle.containsKey("phoneNumber")) {
                bundle.getString("phoneNumber")
            } else null

            val fromPayementSuccess = if (bundle.containsKey("fromPayementSuccess")) {
                bundle.getBoolean("fromPayementSuccess")
            } else false

            val cartEndAt = if (bundle.containsKey("cartEndAt")) {
                bundle.getString("cartEndAt")
            } else null

            // Like sameAddress, this falls back to true when the key is absent.
            val isMaterialized = if (bundle.containsKey("isMaterialized")) {
                bundle.getBoolean("isMaterialized")
            } else true

            return CheckoutAddressesFragmentArgs(
                selectPaymentEvent = selectPaymentEvent,
                type = type,
                showPickPost = showPickPost,
                showMyPost24 = showMyPost24,
                isPhoneRequired = isPhoneRequired,
                orderId = orderId,
                cartId = cartId,
                sameAddress = sameAddress,
                websiteIdentifier = websiteIdentifier,
                userPickPostNumber = userPickPostNumber,
                firstname = firstname,
                lastname = lastname,
                phoneNumber = phoneNumber,
                fromPayementSuccess = fromPayementSuccess,
                cartEndAt = cartEndAt,
                isMaterialized = isMaterialized,
            )
        }
    }
}
