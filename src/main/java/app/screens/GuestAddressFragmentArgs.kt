/*
 * Holds the guest address screen's arguments as androidx.navigation NavArgs and rebuilds them from
 * a Bundle. fromBundle reads each key on its own. Only sameAddress is required; the other keys
 * fall back to the same defaults as the constructor, so a change to one default must be made in
 * both places. Reading fails with IllegalArgumentException when sameAddress is absent or when type
 * is present but null.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.Address
import java.io.Serializable

/**
 * Constructor defaults are type SHIPPING and isPhoneRequired false, with every other optional
 * field null.
 */
data class GuestAddressFragmentArgs(
        val sameAddress: Boolean,
        val cartId : String? = null,
        val email: String? = null,
        val expiredAt: String? = null,
        val type: Address.Type = Address.Type.SHIPPING,
        val address: Address? = null,
        val isPhoneRequired: Boolean = false,
) : androidx.navigation.NavArgs
{
        companion object
        {
                // For example, a Bundle that holds only sameAddress=true yields
                // GuestAddressFragmentArgs(true, null, null, null, SHIPPING, null, false).
                @JvmStatic
                fun fromBundle(bundle: Bundle): GuestAddressFragmentArgs
                {
                        // The class loader is set before any read, so Parcelable or Serializable
                        // values such as type and address are read with this class's loader.
                        bundle.setClassLoader(GuestAddressFragmentArgs::class.java.classLoader)
                        // A key that is present can still hold null, and getString returns it
                        // unchanged. An absent key and a null value give the same result.
                        val __cartId : String?
                        if(bundle.containsKey("cartId"))
                        {
                                __cartId = bundle.getString("cartId")
                        }
                        else
                        {
                                __cartId = null
                        }
                        val __email : String?
                        if (bundle.containsKey("email"))
                        {
                                __email = bundle.getString("email")
                        }
                        else
                        {
                                __email = null
                        }
                        val __sameAddress : Boolean
                        if (bundle.containsKey("sameAddress"))
                        {
                                __sameAddress = bundle.getBoolean("sameAddress")
                        }
                        else
                        {
                                // sameAddress has no default, so a Bundle without it is rejected
                                // rather than filled in.
                                throw IllegalArgumentException("Required argument \"sameAddress\" is missing and does not have an android:defaultValue")
                        }
                        val __expiredAt : String?
                        if (bundle.containsKey("expiredAt"))
                        {
                                __expiredAt = bundle.getString("expiredAt")
                        }
                        else
                        {
                                __expiredAt = null
                        }
                        val __type : Address.Type
                        if (bundle.containsKey("type"))
                        {
                                // The Address.Type class must be Parcelable or Serializable.
                                // Otherwise UnsupportedOperationException is thrown.
                                if (Parcelable::class.java.isAssignableFrom(Address.Type::class.java) ||
                                        Serializable::class.java.isAssignableFrom(Address.Type::class.java)) {
                                        // type must not be null. A present but null value throws
                                        // IllegalArgumentException instead of falling back to
                                        // SHIPPING.
                                        __type = bundle.get("type") as Address.Type? ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                                }
                                else
                                {
                                        throw UnsupportedOperationException(Address.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                        }
                        else
                        {
                                // Only an absent key yields SHIPPING.
                                __type = Address.Type.SHIPPING
                        }
                        val __address : Address?
                        if (bundle.containsKey("address"))
                        {
                                if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
                                        Serializable::class.java.isAssignableFrom(Address::class.java))
                                {
                                        // Unlike type, an address that is present but null is
                                        // accepted and stays null.
                                        __address = bundle.get("address") as Address?
                                }
                                else
                                {
                                        throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }
                        }
                        else
                        {
                                __address = null
                        }
                        val __isPhoneRequired : Boolean
                        if (bundle.containsKey("isPhoneRequired"))
                        {
                                __isPhoneRequired = bundle.getBoolean("isPhoneRequired")
                        }
                        else
                        {
                                // An absent isPhoneRequired means false. getBoolean is called only
                                // when the key exists.
                                __isPhoneRequired = false
                        }
                        // Every field is passed by name, so the order of the reads above does not
                        // change the result.
                        return GuestAddressFragmentArgs(
                                sameAddress = __sameAddress,
                                cartId = __cartId,
                                email = __email,
                                expiredAt = __expiredAt,
                                type = __type,
                                address = __address,
                                isPhoneRequired = __isPhoneRequired
                        )
                }
        }


}
