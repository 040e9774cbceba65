/*
 * Holds the single navigation argument categoryType. fromBundle rebuilds it, falling back to
 * CustomerServiceCategory.Type.ORDERS when the key is absent and rejecting a present null value.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable

import ch.altetor.api.json.CustomerServiceCategory

import java.io.Serializable

data class SupportChooseOrderFragmentArgs(
    val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS,
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportChooseOrderFragmentArgs {
            bundle.setClassLoader(SupportChooseOrderFragmentArgs::class.java.classLoader)
            val categoryType: CustomerServiceCategory.Type
            if (bundle.containsKey("categoryType")) {
                // The test is on the Type class, so whenever the key is present and Type
                // implements neither interface, UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)
                ) {
                    // Unlike an absent key, a key present with a null value throws
                    // IllegalArgumentException, because categoryType cannot be null.
                    categoryType = bundle.get("categoryType") as CustomerServiceCategory.Type?
                        ?: throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException("${CustomerServiceCategory.Type::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This matches the constructor default, so an empty bundle and a no-argument
                // constructor give equal objects.
                categoryType = CustomerServiceCategory.Type.ORDERS
            }
            return SupportChooseOrderFragmentArgs(categoryType)
        }
    }
}
