/*
 * Carries the support SOS screen's navigation arguments and converts them to and from a Bundle
 * under fixed string keys. toBundle writes categoryType and category as Parcelable or
 * Serializable, depending on which interface the class implements, and writes every string, null
 * included. fromBundle reads each key back and uses the constructor default whenever a key is
 * absent. Both methods must agree on key names, or a round trip quietly replaces the value with
 * its default.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class SupportSosFragmentArgs(
    val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS,
    val category: CustomerServiceWebsiteCategory? = null,
    val categoryId: String? = null,
    val orderEmail: String? = null,
    val orderReference: String? = null,
    val orderImage: String? = null,
    val orderTitle: String? = null,
    val orderName: String? = null,
    val orderWebsiteIdentifier: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // Each call builds a new Bundle from the current field values.
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is written as
        // Parcelable; if it implements neither, categoryType is not written at all.
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putParcelable("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putSerializable("categoryType", this.categoryType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            // A null category is written as a null value under its key.
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        }
        result.putString("categoryId", this.categoryId)
        result.putString("orderEmail", this.orderEmail)
        result.putString("orderReference", this.orderReference)
        result.putString("orderImage", this.orderImage)
        result.putString("orderTitle", this.orderTitle)
        result.putString("orderName", this.orderName)
        result.putString("orderWebsiteIdentifier", this.orderWebsiteIdentifier)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportSosFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild this app's
            // argument types from their stored form.
            bundle.classLoader = SupportSosFragmentArgs::class.java.classLoader
            val __categoryType : CustomerServiceCategory.Type
            // A present key must hold a non-null value: a bundle mapping categoryType to null
            // throws IllegalArgumentException, while a bundle without the key yields ORDERS.
            if (bundle.containsKey("categoryType")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                    // A stored value of another type makes this cast throw ClassCastException.
                    __categoryType = bundle.get("categoryType") as CustomerServiceCategory.Type?
                            ?: throw IllegalArgumentException("Argument \"categoryType\" is marked as non-null but was passed a null value.")
                } else {
                    // Reached only when the key is present and the type implements neither
                    // interface.
                    throw UnsupportedOperationException(CustomerServiceCategory.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __categoryType = CustomerServiceCategory.Type.ORDERS
            }
            val __category : CustomerServiceWebsiteCategory?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                    // Unlike categoryType, a null category is accepted as is.
                    __category = bundle.get("category") as CustomerServiceWebsiteCategory?
                } else {
                    throw UnsupportedOperationException(CustomerServiceWebsiteCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __category = null
            }
            val __categoryId : String?
            if (bundle.containsKey("categoryId")) {
                // A key present with a null value and an absent key both give null, so the two
                // cases cannot be told apart afterwards.
                __categoryId = bundle.getString("categoryId")
            } else {
                __categoryId = null
            }
            val __orderEmail : String?
            if (bundle.containsKey("orderEmail")) {
                __orderEmail = bundle.getString("orderEmail")
            } else {
                __orderEmail = null
            }
            val __orderReference : String?
            if (bundle.containsKey("orderReference")) {
                __orderReference = bundle.getString("orderReference")
            } else {
                __orderReference = null
            }
            val __orderImage : String?
            if (bundle.containsKey("orderImage")) {
                __orderImage = bundle.getString("orderImage")
            } else {
                __orderImage = null
            }
            val __orderTitle : String?
            if (bundle.containsKey("orderTitle")) {
                __orderTitle = bundle.getString("orderTitle")
            } else {
                __orderTitle = null
            }
            val __orderName : String?
            if (bundle.containsKey("orderName")) {
                __orderName = bundle.getString("orderName")
            } else {
                __orderName = null
            }
            val __orderWebsiteIdentifier : String?
            if (bundle.containsKey("orderWebsiteIdentifier")) {
                __orderWebsiteIdentifier = bundle.getString("orderWebsiteIdentifier")
            } else {
                __orderWebsiteIdentifier = null
            }
            // Values are passed in constructor order; swapping two of the String parameters would
            // still compile but would mix up their values.
            return SupportSosFragmentArgs(__categoryType, __category, __categoryId, __orderEmail,
                    __orderReference, __orderImage, __orderTitle, __orderName, __orderWebsiteIdentifier)
        }
    }
}
