/*
 * Holds the address screen's navigation arguments and rebuilds them from a Bundle, where each
 * missing key falls back to the constructor default.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.altetor.api.json.Address
import java.io.Serializable

data class AddressFragmentArgs(
    val address: Address? = null,
    val isPhoneRequired: Boolean = false,
    val cartEndAt: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressFragmentArgs {
            // Sets the class loader before reading, so a Parcelable or Serializable Address stored
            // in the bundle can be read back with this class's loader.
            bundle.setClassLoader(AddressFragmentArgs::class.java.classLoader)

            val address: Address? =
                if (bundle.containsKey("address")) {
                    when {
                        // Both supported branches read the same key with the same cast; the checks
                        // only decide whether Address can be stored, and throw otherwise even when
                        // the key is present.
                        Parcelable::class.java.isAssignableFrom(Address::class.java) ->
                            bundle.get("address") as Address?

                        Serializable::class.java.isAssignableFrom(Address::class.java) ->
                            bundle.get("address") as Address?

                        else -> throw UnsupportedOperationException(
                            "${Address::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null

            val isPhoneRequired =
                if (bundle.containsKey("isPhoneRequired")) bundle.getBoolean("isPhoneRequired")
                else false

            // A missing key and a key stored with a null value both give null.
            val cartEndAt =
                if (bundle.containsKey("cartEndAt")) bundle.getString("cartEndAt")
                else null

            return AddressFragmentArgs(
                address = address,
                isPhoneRequired = isPhoneRequired,
                cartEndAt = cartEndAt
            )
        }
    }

    override fun toString(): String =
        "AddressFragmentArgs(address=$address, isPhoneRequired=$isPhoneRequired, cartEndAt=$cartEndAt)"
}
