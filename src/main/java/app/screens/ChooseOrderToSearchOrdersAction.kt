/*
 * A navigation direction to the search-orders destination that carries a category type, ORDERS
 * unless another is given. Each read of arguments builds a new Bundle holding that type under
 * "categoryType".
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import java.io.Serializable

data class ChooseOrderToSearchOrdersAction(
    val categoryType: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS
) : androidx.navigation.NavDirections {
    override val actionId: Int get() =
        R.id.action_supportChooseOrderFragment_to_supportSearchOrdersFragment

    override val arguments: Bundle get() =
        Bundle().apply {
            // Parcelable is tested first, then Serializable. If the type class implements neither,
            // the Bundle is returned without the "categoryType" key.
            if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)
            ) { putParcelable("categoryType", this@ChooseOrderToSearchOrdersAction
                    .categoryType as Parcelable) } else if (
                Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)
            ) { putSerializable("categoryType", this@ChooseOrderToSearchOrdersAction
                    .categoryType as Serializable) }
        }

    override fun toString(): String =
        "ActionSupportChooseOrderFragmentToSupportSearchOrdersFragment(categoryType=$categoryType)"
}
