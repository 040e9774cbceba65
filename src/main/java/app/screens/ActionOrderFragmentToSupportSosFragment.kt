/*
 * Describes one navigation action from the order screen to the support screen. It carries nine
 * optional arguments, which default to the orders category type and nulls. A navigation controller
 * reads actionId and arguments from it. The arguments getter packs each property into a fresh
 * Bundle under a key equal to the property name.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class ActionOrderFragmentToSupportSosFragment(val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS, val category: CustomerServiceWebsiteCategory? = null, val categoryId: String? = null, val orderEmail: String? = null, val orderReference: String? = null, val orderImage: String? = null, val orderTitle: String? = null, val orderName: String? = null, val orderWebsiteIdentifier: String? = null) : NavDirections {
    override val actionId: Int = R.id.action_orderFragment_to_supportSosFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check runs on the class, not the value, so the branch taken is the same for
            // every instance of a type. Parcelable is tried first, so a type implementing both is
            // stored as Parcelable, and a type implementing neither leaves the key out.
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                result.putParcelable("categoryType", this.categoryType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                result.putSerializable("categoryType", this.categoryType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
                // The nullable cast lets a null category be stored under the key.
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
}
