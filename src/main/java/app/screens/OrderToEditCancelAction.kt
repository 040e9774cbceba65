/*
 * Packs an order's edit-or-cancel details into navigation directions. Each read of arguments
 * builds a new Bundle from the data class's values.
 */
package app.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

/** Directions from the order screen to editing or cancelling it; the keys EditCancelOrderFragmentArgs reads. */
data class OrderToEditCancelAction(
    val orderId: String?,
    val imageUrl: String?,
    val orderTotal: Float,
    val currency: String?,
    val cancelChoice: String?,
    val cancelModal: String?,
    val editChoice: String?,
    val editModal: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_orderFragment_to_editCancelOrderFragment
    override val arguments: Bundle
        get() = Bundle().apply {
            // Null strings are stored as null under their keys. orderTotal is the only non-null
            // value and is always written as a float.
            putString("orderId", orderId)
            putSerializable("imageUrl", imageUrl)
            putFloat("orderTotal", orderTotal)
            putString("currency", currency)
            putString("cancelChoice", cancelChoice)
            putString("cancelModal", cancelModal)
            putString("editChoice", editChoice)
            putString("editModal", editModal)
        }
}
