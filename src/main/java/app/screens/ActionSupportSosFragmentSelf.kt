/*
 * Describes a navigation action that reopens the support SOS destination with a new set of
 * arguments: the category type, an optional website category, and optional order details. The
 * category type defaults to ORDERS and every other field defaults to null. Reading arguments
 * builds a new Bundle from the current field values each time.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class ActionSupportSosFragmentSelf(
    val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS,
    val category: CustomerServiceWebsiteCategory? = null,
    val categoryId: String? = null,
    val orderEmail: String? = null,
    val orderReference: String? = null,
    val orderImage: String? = null,
    val orderTitle: String? = null,
    val orderName: String? = null,
    val orderWebsiteIdentifier: String? = null
) : NavDirections {
    /**
     * The action id points back to the support SOS destination, so navigating with this object
     * returns to the same screen, filled in with these arguments.
     */
    override val actionId: Int = R.id.action_supportSosFragment_self

    override val arguments: Bundle
        @Suppress("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // A runtime class check decides whether to store the value as a Parcelable or a
            // Serializable. If the type is neither, the "categoryType" key is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                result.putParcelable("categoryType", this.categoryType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                result.putSerializable("categoryType", this.categoryType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                // The nullable cast lets a null category be stored as a null value under the
                // "category" key instead of failing.
                result.putParcelable("category", this.category as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                result.putSerializable("category", this.category as Serializable?)
            }
            // Null strings are stored as null entries, so all seven string keys are always present
            // in the bundle.
            result.putString("categoryId", this.categoryId)
            result.putString("orderEmail", this.orderEmail)
            result.putString("orderReference", this.orderReference)
            result.putString("orderImage", this.orderImage)
            result.putString("orderTitle", this.orderTitle)
            result.putString("orderName", this.orderName)
            result.putString("orderWebsiteIdentifier", this.orderWebsiteIdentifier)
            return result
        }
}
