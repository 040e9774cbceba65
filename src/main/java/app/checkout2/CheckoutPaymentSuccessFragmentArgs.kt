/*
 * Holds the eighteen navigation arguments of the checkout payment success screen and rebuilds them
 * from an Android Bundle. fromBundle reads each key separately: orderRef must be present and
 * non-null, while every other String and the Address and Offer values fall back to null, and every
 * Boolean falls back to false when its key is absent. The locals are passed positionally to the
 * constructor, so a swap between two String or two Boolean parameters would still compile.
 */
package app.checkout2

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.Address
import ch.altetor.api.json_api.Offer
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Implementing NavArgs marks this as a destination's argument holder; equality and copy come from
 * the data class.
 */
data class CheckoutPaymentSuccessFragmentArgs(
    val orderRef: String,
    val websiteName: String?,
    val websiteIdentifier: String?,
    val websiteAnalyticsId: String?,
    val userEmail: String?,
    val deliveryDate: String?,
    val deliveryOnText: String?,
    val isMemberDisconnected: Boolean,
    val isSushi: Boolean,
    val deliveryOnModificationAllowed: Boolean,
    val shippingAddressModificationAllowed: Boolean,
    val isGuest: Boolean,
    val deliveryAddress: Address?,
    val offer: Offer?,
    val fromEdit: Boolean,
    val delayMin: String?,
    val delayMax: String?,
    val isOption: Boolean
) : NavArgs {
    companion object {
        /**
         * Makes fromBundle callable from Java as a static method on the class, not only through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutPaymentSuccessFragmentArgs {
            // Setting this class's loader lets the Bundle find the app's Address and Offer classes
            // when it unparcels them, which the default loader may not see.
            bundle.setClassLoader(CheckoutPaymentSuccessFragmentArgs::class.java.classLoader)
            val __orderRef : String
            if (bundle.containsKey("orderRef")) {
                // A key that is present but holds null or a non-String value is rejected here with
                // its own message, distinct from the missing-key case below.
                __orderRef = bundle.getString("orderRef") ?: throw IllegalArgumentException("Argument \"orderRef\" is marked as non-null but was passed a null value.")
            } else {
                // orderRef has no default, so fromBundle cannot succeed without it.
                throw IllegalArgumentException("Required argument \"orderRef\" is missing and does not have an android:defaultValue")
            }
            val __websiteName : String?
            if (bundle.containsKey("websiteName")) {
                // A present key holding null or a non-String value yields null, which the nullable
                // property accepts.
                __websiteName = bundle.getString("websiteName")
            } else {
                // An absent key also gives null, so callers cannot tell an absent key from an
                // explicit null.
                __websiteName = null
            }
            val __websiteIdentifier : String?
            if (bundle.containsKey("websiteIdentifier")) {
                __websiteIdentifier = bundle.getString("websiteIdentifier")
            } else {
                __websiteIdentifier = null
            }
            val __websiteAnalyticsId : String?
            if (bundle.containsKey("websiteAnalyticsId")) {
                __websiteAnalyticsId = bundle.getString("websiteAnalyticsId")
            } else {
                __websiteAnalyticsId = null
            }
            val __userEmail : String?
            if (bundle.containsKey("userEmail")) {
                __userEmail = bundle.getString("userEmail")
            } else {
                __userEmail = null
            }
            val __deliveryDate : String?
            if (bundle.containsKey("deliveryDate")) {
                __deliveryDate = bundle.getString("deliveryDate")
            } else {
                __deliveryDate = null
            }
            val __deliveryOnText : String?
            if (bundle.containsKey("deliveryOnText")) {
                __deliveryOnText = bundle.getString("deliveryOnText")
            } else {
                __deliveryOnText = null
            }
            val __isMemberDisconnected : Boolean
            if (bundle.containsKey("isMemberDisconnected")) {
                // getBoolean gives false for a value of another type, so a mistyped entry reads
                // the same as a missing one.
                __isMemberDisconnected = bundle.getBoolean("isMemberDisconnected")
            } else {
                __isMemberDisconnected = false
            }
            val __isSushi : Boolean
            if (bundle.containsKey("isSushi")) {
                __isSushi = bundle.getBoolean("isSushi")
            } else {
                __isSushi = false
            }
            val __deliveryOnModificationAllowed : Boolean
            if (bundle.containsKey("deliveryOnModificationAllowed")) {
                __deliveryOnModificationAllowed = bundle.getBoolean("deliveryOnModificationAllowed")
            } else {
                __deliveryOnModificationAllowed = false
            }
            val __shippingAddressModificationAllowed : Boolean
            if (bundle.containsKey("shippingAddressModificationAllowed")) {
                __shippingAddressModificationAllowed = bundle.getBoolean("shippingAddressModificationAllowed")
            } else {
                __shippingAddressModificationAllowed = false
            }
            val __isGuest : Boolean
            if (bundle.containsKey("isGuest")) {
                __isGuest = bundle.getBoolean("isGuest")
            } else {
                __isGuest = false
            }
            val __deliveryAddress : Address?
            if (bundle.containsKey("deliveryAddress")) {
                // The interface check runs on every call; when it passes, the stored value is cast
                // directly, so null stays null but an object of another type throws
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    __deliveryAddress = bundle.get("deliveryAddress") as Address?
                } else {
                    // Reached only when Address implements neither interface, in which case no
                    // present deliveryAddress key can be read.
                    throw UnsupportedOperationException(Address::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __deliveryAddress = null
            }
            val __offer : Offer?
            if (bundle.containsKey("offer")) {
                // Same rule as deliveryAddress: null or absent gives null, and another type throws
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Offer::class.java) || Serializable::class.java.isAssignableFrom(Offer::class.java)) {
                    __offer = bundle.get("offer") as Offer?
                } else {
                    throw UnsupportedOperationException(Offer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __offer = null
            }
            val __fromEdit : Boolean
            if (bundle.containsKey("fromEdit")) {
                __fromEdit = bundle.getBoolean("fromEdit")
            } else {
                __fromEdit = false
            }
            val __delayMin : String?
            if (bundle.containsKey("delayMin")) {
                // delayMin and delayMax stay unparsed strings; nothing here checks their format or
                // that one does not exceed the other.
                __delayMin = bundle.getString("delayMin")
            } else {
                __delayMin = null
            }
            val __delayMax : String?
            if (bundle.containsKey("delayMax")) {
                __delayMax = bundle.getString("delayMax")
            } else {
                __delayMax = null
            }
            val __isOption : Boolean
            if (bundle.containsKey("isOption")) {
                __isOption = bundle.getBoolean("isOption")
            } else {
                __isOption = false
            }
            // Order is orderRef, six strings, five flags, address, offer, fromEdit, the two
            // delays, then isOption.
            return CheckoutPaymentSuccessFragmentArgs(__orderRef, __websiteName, __websiteIdentifier, __websiteAnalyticsId, __userEmail, __deliveryDate, __deliveryOnText, __isMemberDisconnected, __isSushi, __deliveryOnModificationAllowed, __shippingAddressModificationAllowed, __isGuest, __deliveryAddress, __offer, __fromEdit, __delayMin, __delayMax, __isOption)
        }
    }
}
