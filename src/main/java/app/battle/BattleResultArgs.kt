/*
 * Rebuilds the battle result screen's arguments from a navigation Bundle and checks each one as it
 * goes. battleToken, offerStockId and choice must be present and non-null. addToCartEvent must be
 * present but may be null. websiteTrackingId may be absent, which gives null. Any broken rule
 * stops construction with an exception.
 */
package app.battle

import android.os.Bundle
import android.os.Parcelable
import ch.altetor.api.json.SushiBattleCardChoice
import com.altetor.qoqa.models.AddToCart
import androidx.navigation.NavArgs
import java.io.Serializable

data class BattleResultArgs(
	val battleToken: String,
	val offerStockId: String,
	val choice: SushiBattleCardChoice,
	val addToCartEvent: AddToCart?,
	val websiteTrackingId: String?,
) : NavArgs {
	override fun toString(): String =
		"BattleResultFragmentArgs(battleToken=$battleToken, offerStockId=$offerStockId, choice=$choice, addToCartEvent=$addToCartEvent, websiteTrackingId=$websiteTrackingId)"

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmStatic
		fun fromBundle(bundle: Bundle): BattleResultArgs {
			// The Bundle needs the app's class loader to unmarshal app types such as the card
			// choice and the cart event. Without it, reading a Parcelable could fail to find those
			// classes.
			bundle.setClassLoader(BattleResultArgs::class.java.getClassLoader())
			// The two string arguments follow the same rule. A missing key and a present-but-null
			// value throw different messages, so a log shows which case happened.
			val __battleToken : String?
			if (bundle.containsKey("battleToken")) {
				__battleToken = bundle.getString("battleToken")
				if (__battleToken == null) {
					throw IllegalArgumentException("Argument \"battleToken\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"battleToken\" is missing and does not have an android:defaultValue")
			}
			val __offerStockId : String?
			if (bundle.containsKey("offerStockId")) {
				__offerStockId = bundle.getString("offerStockId")
				if (__offerStockId == null) {
					throw IllegalArgumentException("Argument \"offerStockId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"offerStockId\" is missing and does not have an android:defaultValue")
			}
			val __choice : SushiBattleCardChoice?
			if (bundle.containsKey("choice")) {
				// Only Parcelable or Serializable types can be read back with bundle.get. Any
				// other type is refused with UnsupportedOperationException before the read is
				// tried.
				if (Parcelable::class.java.isAssignableFrom(SushiBattleCardChoice::class.java) ||
						Serializable::class.java.isAssignableFrom(SushiBattleCardChoice::class.java)) {
					__choice = bundle.get("choice") as SushiBattleCardChoice?
				} else {
					throw UnsupportedOperationException(SushiBattleCardChoice::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// The null check runs after the cast, so a stored null for choice also fails here,
				// not only a missing key.
				if (__choice == null) {
					throw IllegalArgumentException("Argument \"choice\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"choice\" is missing and does not have an android:defaultValue")
			}
			// Unlike choice, a null value is accepted here: the key must exist, but it may map to
			// null.
			val __addToCartEvent : AddToCart?
			if (bundle.containsKey("addToCartEvent")) {
				if (Parcelable::class.java.isAssignableFrom(AddToCart::class.java) ||
						Serializable::class.java.isAssignableFrom(AddToCart::class.java)) {
					__addToCartEvent = bundle.get("addToCartEvent") as AddToCart?
				} else {
					throw UnsupportedOperationException(AddToCart::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"addToCartEvent\" is missing and does not have an android:defaultValue")
			}
			// For example, a Bundle holding only the first four keys still succeeds here, with
			// websiteTrackingId set to null.
			val __websiteTrackingId : String?
			if (bundle.containsKey("websiteTrackingId")) {
				__websiteTrackingId = bundle.getString("websiteTrackingId")
			} else {
				__websiteTrackingId = null
			}
			return BattleResultArgs(__battleToken,__offerStockId,__choice,__addToCartEvent,__websiteTrackingId)
		}
	}
}
