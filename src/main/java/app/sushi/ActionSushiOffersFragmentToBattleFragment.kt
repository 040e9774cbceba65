/*
 * Holds the arguments for the navigation action from the sushi offers screen to the battle screen
 * and writes them into a fresh Bundle, keyed by property name, each time arguments is read.
 */
package app.sushi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import com.altetor.qoqa.models.AddToCart
import java.io.Serializable

/**
 * battleToken and offerStockId are required, while the other four values may be null and are
 * stored as null when absent.
 */
data class ActionSushiOffersFragmentToBattleFragment(
    val battleToken: String,
    val offerStockId: String,
    val addToCartEvent: AddToCart?,
    val mediaUrls: MediaUrls?,
    val cartId: String?,
    val websiteTrackingId: String?
) : NavDirections {
  override val actionId: Int = R.id.action_sushiOffersFragment_to_battleFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Object-valued arguments are stored through whichever of Parcelable or Serializable the
      // declared class implements; for mediaUrls, a class implementing neither leaves that key out
      // of the bundle.
      if (Parcelable::class.java.isAssignableFrom(MediaUrls::class.java)) {
        result.putParcelable("mediaUrls", this.mediaUrls as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MediaUrls::class.java)) {
        result.putSerializable("mediaUrls", this.mediaUrls as Serializable?)
      }
      result.putString("battleToken", this.battleToken)
      result.putString("offerStockId", this.offerStockId)
      result.putString("cartId", this.cartId)
      result.putString("websiteTrackingId", this.websiteTrackingId)
      // For addToCartEvent, a class implementing neither interface makes reading arguments throw
      // UnsupportedOperationException, and a null event still goes through the chosen put call.
      if (Parcelable::class.java.isAssignableFrom(AddToCart::class.java)) {
        result.putParcelable("addToCartEvent", this.addToCartEvent as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(AddToCart::class.java)) {
        result.putSerializable("addToCartEvent", this.addToCartEvent as Serializable?)
      } else {
        throw UnsupportedOperationException(AddToCart::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
