/*
 * Navigation directions to the help destination, bundling a category type, an optional website
 * category and optional order details. The arguments getter decides how each object-typed value is
 * stored by checking at runtime whether its class is Parcelable or Serializable, while plain
 * strings are put directly, null included.
 */
package app.action

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import ch.altetor.api.json.CustomerServiceWebsiteCategory
import java.io.Serializable

data class ActionSos(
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
  override val actionId
    @IdRes get() = R.id.action_sos

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried first; an enum type that is not Parcelable falls to the Serializable
      // branch, since Java enums are Serializable.
      if (Parcelable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
        result.putParcelable("categoryType", categoryType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerServiceCategory.Type::class.java)) {
        result.putSerializable("categoryType", categoryType as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
        // The nullable cast lets a null category be stored under the key; if the class is neither
        // Parcelable nor Serializable, the key is left out of the Bundle.
        result.putParcelable("category", category as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CustomerServiceWebsiteCategory::class.java)) {
        result.putSerializable("category", category as Serializable?)
      }
      result.putString("categoryId", categoryId)
      result.putString("orderEmail", orderEmail)
      result.putString("orderReference", orderReference)
      result.putString("orderImage", orderImage)
      result.putString("orderTitle", orderTitle)
      result.putString("orderName", orderName)
      result.putString("orderWebsiteIdentifier", orderWebsiteIdentifier)
      return result
    }
}
