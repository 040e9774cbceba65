/*
 * Describes a navigation action carrying an order id, an image value, a total, a currency and four
 * choice or modal strings to the target destination. The Bundle is rebuilt on each read of
 * arguments.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import java.io.Serializable

data class ActionOrderFragmentToEditCancelOrderFragment(
    val orderId: String? = null,
    val imageUrl: Serializable? = null,
    val orderTotal: Float = 0f,
    val currency: String? = null,
    val cancelChoice: String? = null,
    val cancelModal: String? = null,
    val editChoice: String? = null,
    val editModal: String? = null
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.action_orderFragment_to_editCancelOrderFragment


    override val arguments: Bundle get() = Bundle().apply {
            putString("orderId", this@ActionOrderFragmentToEditCancelOrderFragment.orderId)
            // Parcelable is not a supertype of Serializable, so this test is false. The next test
            // compares Serializable with itself and is true, so imageUrl always goes in through
            // putSerializable and the cast to Parcelable is never reached.
            if (Parcelable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
                putParcelable("imageUrl",
                    this@ActionOrderFragmentToEditCancelOrderFragment.imageUrl as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(java.io.Serializable::class.java)) {
                putSerializable("imageUrl", this@ActionOrderFragmentToEditCancelOrderFragment.imageUrl)
            }
            // orderTotal is 0f when the caller gives none.
            putFloat("orderTotal", this@ActionOrderFragmentToEditCancelOrderFragment.orderTotal)
            putString("currency", this@ActionOrderFragmentToEditCancelOrderFragment.currency)
            putString("cancelChoice", this@ActionOrderFragmentToEditCancelOrderFragment.cancelChoice)
            putString("cancelModal", this@ActionOrderFragmentToEditCancelOrderFragment.cancelModal)
            putString("editChoice", this@ActionOrderFragmentToEditCancelOrderFragment.editChoice)
            putString("editModal", this@ActionOrderFragmentToEditCancelOrderFragment.editModal)
        }
}
