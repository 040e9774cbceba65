/*
 * Describes the navigation from a pick post detail screen to the pick post profile screen. The
 * data class carries the chosen pick post point plus order, cart, contact and site fields. The nav
 * controller reads its action id and argument bundle when it navigates.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.PickPostPoint
import java.io.Serializable

data class PickPostDetailToProfileArgs(
  val pickPostPoint: PickPostPoint,
  val orderId: String?,
  val cartId: String?,
  val userPickPostNumber: String?,
  val firstname: String?,
  val lastname: String?,
  val phoneNumber: String?,
  val websiteIdentifier: String?,
  val cartExpireAt: String?,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_pickPostDetailFragment_to_pickPostProfileFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      result.putString("cartId", this.cartId)
      result.putString("userPickPostNumber", this.userPickPostNumber)
      result.putString("firstname", this.firstname)
      result.putString("lastname", this.lastname)
      result.putString("phoneNumber", this.phoneNumber)
      result.putString("websiteIdentifier", this.websiteIdentifier)
      // The point is required, so unlike the nullable string fields it must always be written. It
      // is stored as a parcelable if PickPostPoint implements Parcelable, otherwise as a
      // serializable. Reading the arguments throws UnsupportedOperationException if it implements
      // neither.
      if (Parcelable::class.java.isAssignableFrom(PickPostPoint::class.java)) {
        result.putParcelable("pickPostPoint", this.pickPostPoint as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PickPostPoint::class.java)) {
        result.putSerializable("pickPostPoint", this.pickPostPoint as Serializable)
      } else {
        throw UnsupportedOperationException(PickPostPoint::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Null strings are still written under their keys, so the bundle always holds every string
      // key.
      result.putString("cartExpireAt", this.cartExpireAt)
      return result
    }

  public override fun toString(): String =
      "ActionPickPostDetailFragmentToPickPostProfileFragment(pickPostPoint=$pickPostPoint, orderId=$orderId, " +
          "cartId=$cartId, userPickPostNumber=$userPickPostNumber, firstname=$firstname, lastname=$lastname, " +
          "phoneNumber=$phoneNumber, websiteIdentifier=$websiteIdentifier, cartExpireAt=$cartExpireAt)"
}
