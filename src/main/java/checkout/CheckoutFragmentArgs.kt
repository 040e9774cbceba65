/*
 * Carries the nine checkout navigation arguments and converts them to and from an Android Bundle.
 * toBundle writes each property under a key equal to its name, and fromBundle reads those same
 * keys back. When a key is absent, fromBundle falls back to the constructor defaults: null for
 * strings and false for booleans. The key strings on both sides must stay identical, because a
 * renamed key on one side silently yields the default on the other.
 */
package checkout

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CheckoutFragmentArgs(
	val offerId: String? =
		null,
	val cartId: String? =
		null,
	val offerVariationId: String? =
		null,
	val websiteIdentifier: String? =
		null,
	val otherLocale: Boolean =
		false,
	val fromEdit: Boolean =
		false,
	val sushiId: String? =
		null,
	val sushiNeedSelection: Boolean =
		false,
	val isManualCart: Boolean =
		false,
) : NavArgs {
	/**
	 * Null strings are still written, so the key exists and fromBundle reads back null rather than
	 * taking the default branch.
	 */
	public fun toBundle(): Bundle = Bundle().apply {
		putString(
			"offerId",
			offerId,
		)
		putString(
			"cartId",
			cartId,
		)
		putString(
			"offerVariationId",
			offerVariationId,
		)
		putString(
			"websiteIdentifier",
			websiteIdentifier,
		)
		putBoolean(
			"otherLocale",
			otherLocale,
		)
		putBoolean(
			"fromEdit",
			fromEdit,
		)
		putString(
			"sushiId",
			sushiId,
		)
		putBoolean(
			"sushiNeedSelection",
			sushiNeedSelection,
		)
		putBoolean(
			"isManualCart",
			isManualCart,
		)
	}

	public companion object {
		@JvmStatic
		public fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
			// The bundle's class loader is set to this class's loader before any read, so values
			// unparcelled from the bundle are resolved with the app's classes.
			bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
			return CheckoutFragmentArgs(
				offerId = if (bundle.containsKey("offerId")) {
					bundle.getString("offerId")
				} else {
					null
				},
				cartId = if (bundle.containsKey("cartId")) {
					bundle.getString("cartId")
				} else {
					null
				},
				offerVariationId = if (bundle.containsKey("offerVariationId")) {
					bundle.getString("offerVariationId")
				} else {
					null
				},
				websiteIdentifier = if (bundle.containsKey("websiteIdentifier")) {
					bundle.getString("websiteIdentifier")
				} else {
					null
				},
				otherLocale = if (bundle.containsKey("otherLocale")) {
					// Because a key is present, getBoolean's own default is never reached here,
					// and a value stored as true comes back as true.
					bundle.getBoolean("otherLocale")
				} else {
					false
				},
				fromEdit = if (bundle.containsKey("fromEdit")) {
					bundle.getBoolean("fromEdit")
				} else {
					false
				},
				sushiId = if (bundle.containsKey("sushiId")) {
					bundle.getString("sushiId")
				} else {
					null
				},
				sushiNeedSelection = if (bundle.containsKey("sushiNeedSelection")) {
					bundle.getBoolean("sushiNeedSelection")
				} else {
					false
				},
				isManualCart = if (bundle.containsKey("isManualCart")) {
					bundle.getBoolean("isManualCart")
				} else {
					false
				},
			)
		}
	}
}
