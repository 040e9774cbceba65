/*
 * Passes a consent choice to IronSource. With doNotSell set, it writes do_not_sell metadata as the
 * inverse of granted, so granted=true writes "false". Otherwise it sets consent directly.
 * Exceptions are logged and return false.
 */
package app.consent3

import app.consent.ConsentAdapter
import app.logging.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceConsent(
	override val logger: Logger,
) : ConsentAdapter("Iron Source", logger) {

	override val name: String = "Iron Source"

	override fun setConsent(granted: Boolean, doNotSell: Boolean): Boolean {
		return try {
			// Fails when the SDK is not on the classpath
			Class.forName("com.ironsource.mediationsdk.IronSource")
			if (doNotSell) {
				IronSource.setMetaData("do_not_sell", (!granted).toString())
			} else {
				IronSource.setConsent(granted)
			}
			true
		} catch (e: Exception) {
			logError(e)
			false
		}
	}

}
