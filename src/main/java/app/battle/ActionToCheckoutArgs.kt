/*
 * Describes the navigation action from the battle result screen to checkout, carrying nine values
 * that all default to null or false, so callers set only those they need. The navigation component
 * reads the target action id and turns the values into a Bundle through arguments.
 */
package app.battle

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionToCheckoutArgs(
		val offerId: String? = null,
		val cartId: String? = null,
		val offerVariationId: String? = null,
		val websiteIdentifier: String? = null,
		val otherLocale: Boolean = false,
		val fromEdit: Boolean = false,
		val sushiId: String? = null,
		val sushiNeedSelection: Boolean = false,
		val isManualCart: Boolean = false,
) : NavDirections {
	/**
	 * The destination is fixed: every instance navigates along this one action, whatever its
	 * values.
	 */
	override val actionId: Int = R.id.action_battleResultFragment_to_checkoutFragment

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			// A new Bundle is built on each read, and each value goes under a key spelled exactly
			// like its property; the checkout side must read these same keys. Null strings are
			// still stored, so a key is always present even when its value is null.
			val result = Bundle()
			result.putString("offerId", this.offerId)
			result.putString("cartId", this.cartId)
			result.putString("offerVariationId", this.offerVariationId)
			result.putString("websiteIdentifier", this.websiteIdentifier)
			result.putBoolean("otherLocale", this.otherLocale)
			result.putBoolean("fromEdit", this.fromEdit)
			result.putString("sushiId", this.sushiId)
			result.putBoolean("sushiNeedSelection", this.sushiNeedSelection)
			result.putBoolean("isManualCart", this.isManualCart)
			return result
		}

	override fun toString(): String =
		"ActionBattleResultFragmentToCheckoutFragment(offerId=$offerId, cartId=$cartId, offerVariationId=$offerVariationId, websiteIdentifier=$websiteIdentifier, otherLocale=$otherLocale, fromEdit=$fromEdit, sushiId=$sushiId, sushiNeedSelection=$sushiNeedSelection, isManualCart=$isManualCart)"
}
