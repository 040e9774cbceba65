/*
 * Holds the pick-post screen's navigation arguments and rebuilds them from a Bundle: the two
 * booleans are required, and every string is optional and becomes null when its key is absent.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class PickPostFragmentArgs(
    val pickPost: Boolean,
    val myPost24: Boolean,
    val orderId: String?,
    val cartId: String?,
    val userPickPostNumber: String?,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val websiteIdentifier: String?,
    val cartExpireAt: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickPostFragmentArgs {
            bundle.setClassLoader(PickPostFragmentArgs::class.java.classLoader)
            // Named arguments let the reads run in a different order from the constructor
            // parameters; orderId is read first, so an absent pickpost key throws only after that
            // read.
            return PickPostFragmentArgs(
                orderId = if (bundle.containsKey("orderId")) {
                    // A key stored with a null string and an absent key both give null, so the two
                    // cases cannot be told apart afterward.
                    bundle.getString("orderId")
                } else {
                    null
                },

                pickPost = if (bundle.containsKey("pickpost")) {
                    bundle.getBoolean("pickpost")
                } else {
                    // A bundle holding only optional keys throws here, since pickpost has no
                    // default; mypost24 is checked only after pickpost passes.
                    throw IllegalArgumentException("Required argument \"pickpost\" is missing and does not have an android:defaultValue")
                },

                myPost24 = if (bundle.containsKey("mypost24")) {
                    bundle.getBoolean("mypost24")
                } else {
                    throw IllegalArgumentException("Required argument \"mypost24\" is missing and does not have an android:defaultValue")
                },

                cartId = if (bundle.containsKey("cartId")) {
                    bundle.getString("cartId")
                } else {
                    null
                },

                userPickPostNumber = if (bundle.containsKey("userPickPostNumber")) {
                    bundle.getString("userPickPostNumber")
                } else {
                    null
                },

                firstname = if (bundle.containsKey("firstname")) {
                    bundle.getString("firstname")
                } else {
                    null
                },

                lastname = if (bundle.containsKey("lastname")) {
                    bundle.getString("lastname")
                } else {
                    null
                },

                phoneNumber = if (bundle.containsKey("phoneNumber")) {
                    bundle.getString("phoneNumber")
                } else {
                    null
                },

                websiteIdentifier = if (bundle.containsKey("websiteIdentifier")) {
                    bundle.getString("websiteIdentifier")
                } else {
                    null
                },

                cartExpireAt = if (bundle.containsKey("cartExpireAt")) {
                    bundle.getString("cartExpireAt")
                } else {
                    null
                }
            )
        }
    }

    /**
     * Labels the booleans with their bundle keys, pickpost and mypost24, rather than the property
     * names.
     */
    override fun toString() =
        "PickPostFragmentArgs(pickpost=$pickPost, mypost24=$myPost24, orderId=$orderId, cartId=$cartId, userPickPostNumber=$userPickPostNumber, firstname=$firstname, lastname=$lastname, phoneNumber=$phoneNumber, websiteIdentifier=$websiteIdentifier, cartExpireAt=$cartExpireAt)"
}
