/*
 * Describes the navigation from the comments screen to an offer detail screen. The data class
 * holds the target offer's id or object and four flags. The nav controller reads its action id and
 * argument bundle when it navigates.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer
import java.io.Serializable

data class ActionCommentsToOfferArgs(
  val offerId: String? = null,
  val offer: Offer? = null,
  val preview: Boolean = false,
  val otherLanguage: Boolean = false,
  val privateSale: Boolean = false,
  val openComments: Boolean = false,
) : NavDirections {
  public override val actionId: Int = R.id.action_commentsFragment_to_offerDetailFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("offerID", this.offerId)
      // The offer is stored as a parcelable when Offer implements Parcelable, otherwise as a
      // serializable. If it is neither, the offer key is simply left out of the bundle and nothing
      // fails.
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

  public override fun toString(): String =
      "ActionCommentsFragmentToOfferDetailFragment(offerID=$offerId, offer=$offer, preview=$preview, " +
          "otherLanguage=$otherLanguage, privateSale=$privateSale, openComments=$openComments)"
}
