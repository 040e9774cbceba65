/*
 * Rebuilds the navigation arguments of the edit or cancel order screen from a Bundle. fromBundle
 * reads each key only when it is present and otherwise keeps the constructor default, so a Bundle
 * with no keys yields all nulls and an orderTotal of 0.0. The presence of orderId is checked
 * through hasBundleKey, while the other keys use Bundle.containsKey.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import text.LogLevelHandler.hasBundleKey
import androidx.navigation.NavArgs
import java.io.Serializable

data class EditCancelOrderFragmentArgs(
    val orderId: String? = null,
    val imageUrl: Serializable? = null,
    val orderTotal: Float = 0.0F,
    val currency: String? = null,
    val cancelChoice: String? = null,
    val cancelModal: String? = null,
    val editChoice: String? = null,
    val editModal: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): EditCancelOrderFragmentArgs {
            var orderId: String? = null
            if (hasBundleKey("bundle", bundle, EditCancelOrderFragmentArgs::class.java, "orderId")) {
                orderId = bundle.getString("orderId")
            }
            var imageUrl: Serializable? = null
            if (bundle.containsKey("imageUrl")) {
                val javaClass = Serializable::class.java
                if (!Parcelable::class.java.isAssignableFrom(javaClass) && !Serializable::class.java.isAssignableFrom(Serializable::class.java)) {
                    throw UnsupportedOperationException(javaClass.name.toString() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // imageUrl is read with the untyped Bundle.get and then cast, so a stored value
                // that is not Serializable throws ClassCastException here.
                imageUrl = bundle.get("imageUrl") as Serializable?
            }
            var orderTotal = 0.0f
            if (bundle.containsKey("orderTotal")) {
                // A present key holding a non-float value makes getFloat return 0.0 rather than
                // throw.
                orderTotal = bundle.getFloat("orderTotal")
            }
            var currency: String? = null
            if (bundle.containsKey("currency")) {
                // A present key holding a non-String value gives null here, as do the other
                // getString reads below.
                currency = bundle.getString("currency")
            }
            var cancelChoice: String? = null
            if (bundle.containsKey("cancelChoice")) {
                cancelChoice = bundle.getString("cancelChoice")
            }
            var cancelModal: String? = null
            if (bundle.containsKey("cancelModal")) {
                cancelModal = bundle.getString("cancelModal")
            }
            var editChoice: String? = null
            if (bundle.containsKey("editChoice")) {
                editChoice = bundle.getString("editChoice")
            }
            var editModal: String? = null
            if (bundle.containsKey("editModal")) {
                editModal = bundle.getString("editModal")
            }
            // Arguments go to the constructor by position, so their order must match the order of
            // the properties.
            return EditCancelOrderFragmentArgs(orderId, imageUrl, orderTotal, currency, cancelChoice, cancelModal, editChoice, editModal)
        }
    }
}
