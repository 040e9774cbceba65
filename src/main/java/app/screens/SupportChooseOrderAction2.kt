/*
 * Navigation directions from the support screen to order selection, carrying one category type
 * that defaults to orders. Equality comes from the data class and so compares only the category
 * type.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import java.io.Serializable

data class SupportChooseOrderAction2(
    val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS,
) : NavDirections {
    override val actionId: Int get() =
        R.id
            .action_supportFragment_to_supportChooseOrderFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type's class is checked at runtime. A Parcelable type is stored as a parcelable,
            // otherwise a Serializable type is stored as serializable, both under the key
            // categoryType. If it is neither, the bundle returned is empty.
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                // class is Parcelable and as such handle it
                val parcelable = categoryType as Parcelable
                result.putParcelable("categoryType", parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
                // class is Serializable and as such handle it
                result.putSerializable("categoryType", categoryType as Serializable)
            }
            // A new Bundle is built on every read of arguments, so changes to one returned bundle
            // do not carry over to the next.
            return result
        }

    /**
     * The string names the action in full rather than this class, which is what shows up in logs.
     */
    override fun toString(): String =
        "ActionSupportFragmentToSupportChooseOrderFragment(categoryType=$categoryType)"
}
