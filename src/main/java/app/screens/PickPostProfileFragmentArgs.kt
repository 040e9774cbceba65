/*
 * Turns a Bundle into navigation arguments for the pick post profile screen. pickPostPoint is
 * required, and every other value is an optional string that becomes null when its key is absent.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json_api.PickPostPoint
import androidx.navigation.NavArgs
import java.io.Serializable

data class PickPostProfileFragmentArgs(
    val pickPostPoint: PickPostPoint,
    val orderId: String? = null,
    val cartId: String? = null,
    val userPickPostNumber: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val phoneNumber: String? = null,
    val websiteIdentifier: String? = null,
    val cartExpireAt: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickPostProfileFragmentArgs {
            // The class loader is set before any read, so the stored PickPostPoint can be rebuilt
            // with this app's classes.
            bundle.classLoader = PickPostProfileFragmentArgs::class.java.classLoader
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
            } else {
                __orderId = null
            }
            val __cartId : String?
            if (bundle.containsKey("cartId")) {
                __cartId = bundle.getString("cartId")
            } else {
                __cartId = null
            }
            val __userPickPostNumber : String?
            if (bundle.containsKey("userPickPostNumber")) {
                __userPickPostNumber = bundle.getString("userPickPostNumber")
            } else {
                __userPickPostNumber = null
            }
            val __firstname : String?
            if (bundle.containsKey("firstname")) {
                __firstname = bundle.getString("firstname")
            } else {
                __firstname = null
            }
            val __lastname : String?
            if (bundle.containsKey("lastname")) {
                __lastname = bundle.getString("lastname")
            } else {
                __lastname = null
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                __phoneNumber = null
            }
            val __websiteIdentifier : String?
            if (bundle.containsKey("websiteIdentifier")) {
                __websiteIdentifier = bundle.getString("websiteIdentifier")
            } else {
                __websiteIdentifier = null
            }
            // The key check comes first, so a missing pickPostPoint fails with its own message
            // before the type check or the null check below.
            if (!bundle.containsKey("pickPostPoint")) {
                throw IllegalArgumentException("Required argument \"pickPostPoint\" is missing and does not have an android:defaultValue")
            }
            // Checks that PickPostPoint can be stored in a Bundle at all. Since the class is
            // fixed, the result is the same on every call.
            if (!Parcelable::class.java.isAssignableFrom(PickPostPoint::class.java) &&
                !Serializable::class.java.isAssignableFrom(PickPostPoint::class.java)) {
                throw UnsupportedOperationException(
                        PickPostPoint::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The value is read with a nullable cast, so a key mapped to null passes here and is
            // rejected only after cartExpireAt is read. A value of another type fails the cast
            // with ClassCastException.
            val __pickPostPoint = bundle.get("pickPostPoint") as PickPostPoint?
            val __cartExpireAt : String?
            if (bundle.containsKey("cartExpireAt")) {
                __cartExpireAt = bundle.getString("cartExpireAt")
            } else {
                __cartExpireAt = null
            }
            // An absent key and a present key holding null each raise an IllegalArgumentException,
            // with different messages.
            if (__pickPostPoint == null) {
                throw IllegalArgumentException("Argument \"pickPostPoint\" is marked as non-null but was passed a null value.")
            }
            // The constructor takes pickPostPoint first, matching the declaration order rather
            // than the order in which the keys are read.
            return PickPostProfileFragmentArgs(__pickPostPoint, __orderId, __cartId, __userPickPostNumber, __firstname, __lastname, __phoneNumber, __websiteIdentifier, __cartExpireAt)
        }
    }
}
