package app.deeplink

import android.app.Activity
import android.content.Context
import app.consent3.FirebaseConsent
import app.logging.Logger
import app.models.AppPreferences
import app.models.LanguageModel
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import java.util.Locale

/** QoqaApp starts the consent SDK through it (context, language) and gets back the consent state. */
typealias ConsentService = ConsentManager

/**
 * Hands the user's consent choices on to the analytics SDKs. The consent SDK is started with
 * this context and the app's language.
 */
class ConsentManager(
    val context: Context,
    val l10n: LanguageModel,
    val appPreferences: AppPreferences,
    val analyticsService: AnalyticsTracker,
) {
    /** The language the consent banner is shown in: the app's own. */
    val languageProvider: Locale
        get() = Locale(l10n.currentLanguage)

    /** Analytics storage is granted only when every service the user was asked about is. */
    fun applyConsents(consents: List<UsercentricsServiceConsent>) {
        val granted = consents.isNotEmpty() && consents.all { it.status }
        FirebaseConsent(Logger).setConsent(granted, false)
    }

    /** The privacy settings (deep link /privacy_preferences): the consent SDK's second layer; saved choices apply. */
    fun showPrivacySettings(activity: Activity) {
        UsercentricsBanner(activity).showSecondLayer { consents -> consents?.let { applyConsents(it) } }
    }
}

/** Once the consent SDK is ready, the consents given so far are applied. */
class ConsentReadyCallback(private val consentService: ConsentService) : (UsercentricsReadyStatus) -> Unit {
    override fun invoke(status: UsercentricsReadyStatus) {
        consentService.applyConsents(status.consents)
    }
}
