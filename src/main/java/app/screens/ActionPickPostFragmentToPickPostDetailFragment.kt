/*
 * Holds the nine arguments for the navigation action from the pick-post screen to the pick-post
 * detail screen and packs them into a Bundle under fixed string keys. The navigation component
 * reads actionId and arguments, and the receiving screen must read the same keys. PickPostPoint is
 * stored as Parcelable when its class implements that interface, otherwise as Serializable.
 * Reading arguments throws UnsupportedOperationException if the class implements neither.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.PickPostPoint
import java.io.Serializable

data class ActionPickPostFragmentToPickPostDetailFragment(
    val pickPostPoint: PickPostPoint,
    val orderId: String?,
    val cartId: String?,
    val userPickPostNumber: String?,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String?,
    val websiteIdentifier: String?,
    val cartExpireAt: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_pickPostFragment_to_pickPostDetailFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            // The check is made on the declared class, not on the instance, so every call takes
            // the same branch. Parcelable wins when the class implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(PickPostPoint::class.java)) {
                bundle.putParcelable("pickPostPoint", pickPostPoint as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PickPostPoint::class.java)) {
                    throw UnsupportedOperationException(
                        PickPostPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("pickPostPoint", pickPostPoint as Serializable)
            }
            bundle.putString("cartId", cartId)
            bundle.putString("userPickPostNumber", userPickPostNumber)
            bundle.putString("firstname", firstname)
            bundle.putString("lastname", lastname)
            bundle.putString("phoneNumber", phoneNumber)
            bundle.putString("websiteIdentifier", websiteIdentifier)
            bundle.putString("cartExpireAt", cartExpireAt)
            return bundle
        }
}
