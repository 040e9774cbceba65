/*
 * Passes a consent choice to Firebase Analytics, applying the same granted or denied status to
 * both analytics storage and ad storage.
 */
package app.consent3

import app.consent.ConsentAdapter
import app.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseConsent(
	override val logger: Logger,
) : ConsentAdapter("Firebase", logger) {

	override val name: String = "Firebase"

	/**
	 * doNotSell has no effect here. An exception is logged and returns false; otherwise the result
	 * is true.
	 */
	override fun setConsent(granted: Boolean, doNotSell: Boolean): Boolean {
		return try {
			val consentStatus = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
			Firebase.analytics.setConsent(
				mapOf(
					FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to consentStatus,
					FirebaseAnalytics.ConsentType.AD_STORAGE to consentStatus
				)
			)
			true
		} catch (e: Exception) {
			logError(e)
			false
		}
	}

}
