/*
 * Passes a consent choice to the AppLovin SDK. When doNotSell is set, it stores do-not-sell as the
 * inverse of granted; otherwise it sets user consent to granted. Any exception is logged and
 * reported as false.
 */
package app.consent3

import android.content.Context
import app.consent.ConsentAdapter
import app.logging.Logger
import com.applovin.sdk.AppLovinPrivacySettings

class AppLovinConsent(
	override val logger: Logger,
	private val context: Context
) : ConsentAdapter("App Lovin", logger) {

	override val name: String = "App Lovin"

	override fun setConsent(granted: Boolean, doNotSell: Boolean): Boolean {
		return try {
			// Fails when the SDK is not on the classpath
			Class.forName("com.applovin.sdk.AppLovinPrivacySettings")
			if (doNotSell) {
				AppLovinPrivacySettings.setDoNotSell(!granted, context)
			} else {
				AppLovinPrivacySettings.setHasUserConsent(granted, context)
			}
			true
		} catch (e: Exception) {
			logError(e)
			false
		}
	}

}
