/*
 * Names the support-to-SOS navigation action and packs the chosen category type, category and
 * order details into its arguments Bundle, with ORDERS and nulls as defaults.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory.Type
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class SupportSosActionArgs(
    val categoryType: Type = Type.ORDERS,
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
     * Unlike a getter, this value is stored once per instance.
     */
    override val actionId: Int = R.id.action_supportFragment_to_supportSosFragment

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type checks choose Parcelable or Serializable storage for the category type; if
            // it is neither, nothing is stored under that key.
            if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                result.putParcelable("categoryType", this.categoryType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
                result.putSerializable("categoryType", this.categoryType as Serializable)
            }
            // The nullable cast lets a null category be stored as a null entry under its key.
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                result.putParcelable("category", this.category as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                result.putSerializable("category", this.category as Serializable?)
            }
            // Each string is put even when null, so these seven keys are always present in the
            // returned bundle.
            result.putString("categoryId", this.categoryId)
            result.putString("orderEmail", this.orderEmail)
            result.putString("orderReference", this.orderReference)
            result.putString("orderImage", this.orderImage)
            result.putString("orderTitle", this.orderTitle)
            result.putString("orderName", this.orderName)
            result.putString("orderWebsiteIdentifier", this.orderWebsiteIdentifier)
            return result
        }

    /**
     * Labels the string with the action name rather than SupportSosActionArgs.
     */
    override fun toString() =
        "ActionSupportFragmentToSupportSosFragment(categoryType=$categoryType, category=$category, categoryId=$categoryId, orderEmail=$orderEmail, orderReference=$orderReference, orderImage=$orderImage, orderTitle=$orderTitle, orderName=$orderName, orderWebsiteIdentifier=$orderWebsiteIdentifier)"
}
