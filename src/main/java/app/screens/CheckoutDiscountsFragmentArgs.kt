/*
 * Typed navigation arguments for the checkout discounts screen, read back from a Bundle by
 * fromBundle.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckoutDiscountsFragmentArgs(
    val showPromo: Boolean,

    val showVoucher: Boolean,

    val website: String,

    val cartId: String,

    val cartEndAt: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutDiscountsFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its contents with this app's
            // classes.
            bundle.classLoader = CheckoutDiscountsFragmentArgs::class.java.classLoader

            // cartEndAt is optional: a missing key and a stored null both give null.
            val cartEndAt: String? = if (bundle.containsKey("cartEndAt")) {
                bundle.getString("cartEndAt")
            } else {
                null
            }

            // Required keys are checked in the order showPromo, showVoucher, website, cartId, so
            // only the first missing one is reported. For example, a bundle lacking both website
            // and cartId fails with the website message.
            if (!bundle.containsKey("showPromo")) {
                throw IllegalArgumentException(
                    "Required argument \"showPromo\" is missing and does not have an android:defaultValue"
                )
            }
            // getBoolean cannot yield null, so the two flags need only the presence check.
            val showPromo = bundle.getBoolean("showPromo")

            if (!bundle.containsKey("showVoucher")) {
                throw IllegalArgumentException(
                    "Required argument \"showVoucher\" is missing and does not have an android:defaultValue"
                )
            }

            val showVoucher = bundle.getBoolean("showVoucher")

            if (!bundle.containsKey("website")) {
                throw IllegalArgumentException(
                    "Required argument \"website\" is missing and does not have an android:defaultValue"
                )
            }

            // The two strings must also be non-null: a key that is present with a null value
            // throws IllegalArgumentException as well.
            val website: String = bundle.getString("website")
                ?: throw IllegalArgumentException(
                    "Argument \"website\" is marked as non-null but was passed a null value."
                )

            if (!bundle.containsKey("cartId")) {
                throw IllegalArgumentException(
                    "Required argument \"cartId\" is missing and does not have an android:defaultValue"
                )
            }

            val cartId: String = bundle.getString("cartId") ?: throw IllegalArgumentException(
                    "Argument \"cartId\" is marked as non-null but was passed a null value."
                )

            return CheckoutDiscountsFragmentArgs(
                showPromo = showPromo,
                showVoucher = showVoucher,
                website = website,
                cartId = cartId,
                cartEndAt = cartEndAt
            )
        }

    }
}
