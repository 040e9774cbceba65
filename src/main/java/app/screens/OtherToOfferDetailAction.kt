/*
 * Navigation directions from the other screen to an offer detail screen. They carry an offer id or
 * a full offer, plus four flags, all defaulting to null or false. The values are packed into a new
 * Bundle on each read of arguments.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import java.io.Serializable

data class OtherToOfferDetailAction( val offerID: kotlin.String? = null,  val offer: Offer? = null,  val preview: kotlin.Boolean = false,  val otherLanguage: kotlin.Boolean = false,  val privateSale: kotlin.Boolean = false,  val openComments: kotlin.Boolean = false ) : androidx.navigation.NavDirections {
  public override val actionId: Int = R.id.action_otherFragment_to_offerDetailFragment

  fun c(): Int = actionId

  public override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("offerID", this.offerID)
        // Parcelable wins when the offer class implements both interfaces; if it implements
        // neither, the offer key is omitted rather than the getter failing.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
            result.putSerializable("offer", this.offer as Serializable?)
        }
        result.putBoolean("preview", this.preview)
        result.putBoolean("otherLanguage", this.otherLanguage)
        result.putBoolean("privateSale", this.privateSale)
        result.putBoolean("openComments", this.openComments)
        return result
    }

  /**
   * The text is labelled ActionOtherFragmentToOfferDetailFragment.
   */
  override fun toString(): String =
      "ActionOtherFragmentToOfferDetailFragment(offerID=$offerID, offer=$offer, preview=$preview, otherLanguage=$otherLanguage, privateSale=$privateSale, openComments=$openComments)"
}
