/*
 * Describes one navigation action toward the support SOS screen together with its nine arguments.
 * All arguments are optional: categoryType defaults to ORDERS and the rest default to null. The
 * navigation component reads actionId for the target and arguments for the bundle.
 * SupportSosFragmentArgs.fromBundle reads the same key names back on the receiving side.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class ActionSupportChooseOrderFragmentToSupportSosFragment(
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
    override val actionId: Int get() = R.id.action_supportChooseOrderFragment_to_supportSosFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        // A new Bundle is built on every read, so edits to a returned bundle are not kept by this
        // object.
        val result = Bundle()
        // Parcelable is checked before Serializable; if the type implements neither, categoryType
        // is left out and the receiver falls back to ORDERS.
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putParcelable("categoryType", this.categoryType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
            result.putSerializable("categoryType", this.categoryType as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            // A null category is still stored under its key, so the receiver finds the key present
            // with a null value.
            result.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable?)
        }
        // Each string is written even when null, so all seven string keys are always present in
        // the bundle.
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
