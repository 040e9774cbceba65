/*
 * Describes the navigation action from the support order search to the support SOS screen. It
 * carries a category type that defaults to ORDERS, an optional website category and optional order
 * text fields. arguments builds a new Bundle on every read.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class SupportSearchOrdersDirections(
        val categoryType: ch.altetor.api.json.CustomerServiceCategory.Type = ch.altetor.api.json.CustomerServiceCategory.Type.ORDERS,
        val category: ch.altetor.api.json.CustomerServiceWebsiteCategory? = null,
        val categoryId: String? = null,
        val orderEmail: String? = null,
        val orderReference: String? = null,
        val orderImage: String? = null,
        val orderTitle: String? = null,
        val orderName: String? = null,
        val orderWebsiteIdentifier: String? = null
) : androidx.navigation.NavDirections {
    /**
     * Every instance navigates with this single action id, whatever its fields.
     */
    override val actionId: Int get() = R.id.action_supportSearchOrdersFragment_to_supportSosFragment

    /**
     * Each read makes a fresh Bundle, so changes made to a returned bundle do not reach later
     * reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // The category type is stored as a Parcelable if its class implements Parcelable,
        // otherwise as a Serializable if it implements that. If it implements neither, the key is
        // left out.
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putParcelable("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putSerializable("categoryType", this.categoryType as Serializable)
        }

        // The same check applies to the website category, which may be null and is then stored as
        // a null value under its key.
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        }
        // The string keys are always written, even when their values are null, so every one of
        // them exists in the bundle.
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
     * The text names the action ActionSupportSearchOrdersFragmentToSupportSosFragment, not this
     * class.
     */
    override fun toString(): String =
            "ActionSupportSearchOrdersFragmentToSupportSosFragment(categoryType=" + categoryType +
                    ", category=" + category + ", categoryId=" + categoryId + ", orderEmail=" + orderEmail +
                    ", orderReference=" + orderReference + ", orderImage=" + orderImage +
                    ", orderTitle=" + orderTitle + ", orderName=" + orderName +
                    ", orderWebsiteIdentifier=" + orderWebsiteIdentifier + ")"
}
