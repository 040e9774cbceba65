/*
 * Packs the arguments for the navigation action from the battle screen to the result screen.
 * actionId names the destination, and arguments builds a new Bundle on every read. The two IDs and
 * the tracking ID go in as strings. The card choice and the optional add-to-cart event go in as
 * Parcelable or Serializable, chosen by a runtime check of their class, and an exception is thrown
 * if the class is neither.
 */
package app.battle

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.SushiBattleCardChoice
import com.altetor.qoqa.models.AddToCart
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionBattleFragmentToBattleResultFragment(
    val battleToken: String,
    val offerStockId: String,
    val choice: SushiBattleCardChoice,
    val addToCartEvent: AddToCart?,
    val websiteTrackingId: String?
) : NavDirections {

    override val actionId: Int = R.id.action_battleFragment_to_battleResultFragment


    /**
     * Each read of arguments builds a new Bundle, so changes made to one returned Bundle do not
     * show up in later reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("battleToken", battleToken)
        result.putString("offerStockId", offerStockId)
        if (Parcelable::class.java.isAssignableFrom(SushiBattleCardChoice::class.java)) {
            result.putParcelable("choice", choice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SushiBattleCardChoice::class.java)) {
            result.putSerializable("choice", choice as Serializable)
        } else {
            throw UnsupportedOperationException(SushiBattleCardChoice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(AddToCart::class.java)) {
            // A null event is still written under its key, so a reader that checks only whether
            // the key is present will find it.
            result.putParcelable("addToCartEvent", addToCartEvent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddToCart::class.java)) {
            result.putSerializable("addToCartEvent", addToCartEvent as Serializable?)
        } else {
            throw UnsupportedOperationException(AddToCart::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("websiteTrackingId", websiteTrackingId)
        return result
    }
}
