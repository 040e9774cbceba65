package app.models

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.deeplink.AnalyticsTracker
import app.support2.CoroutineErrorHandler
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class LanguageModel(
    context: Context,
    private val preferences: AppPreferences,
    private val tracker: AnalyticsTracker,
    private val database: AppDatabase
) {

    /**
     * LiveData.setValue must run on the main thread, so currentLanguage must be set there too.
     */
    val languageLiveData = MutableLiveData<String>()
    var currentLanguage: String = ""
        private set(value) {
            field = value
            languageLiveData.value = value
        }

    init {
        // Picks the first system locale that matches a supported language, and falls back to "fr"
        // otherwise.
        val systemLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val languageTag =
                context.resources.configuration.locales.getFirstMatch(SUPPORTED_LANGUAGES)
            languageTag?.language?.lowercase(Locale.ROOT)?.takeIf { it in SUPPORTED_LANGUAGES }
        } else {
            Locale.getDefault().language.lowercase(Locale.ROOT).takeIf { it in SUPPORTED_LANGUAGES }
        } ?: "fr"

        // A language chosen by the user takes precedence over the system one
        currentLanguage = preferences.getPreferences().getString("preferredLanguage", null) ?: systemLanguage
        tracker.addGlobalParam("language", "language", currentLanguage, true)
    }

    fun setLanguage(activity: FragmentActivity, languageCode: String) {
        // Compares the raw code before it is normalized, so an unsupported code still resets to
        // "fr".
        if (currentLanguage == languageCode) return

        currentLanguage = languageCode.takeIf { it in SUPPORTED_LANGUAGES } ?: "fr"
        tracker.addGlobalParam("language", "language", currentLanguage, true)
        with(preferences.getPreferences().edit()) {
            putString("preferredLanguage", currentLanguage)
            apply()
        }
        // Cached data was fetched in the old language, so the tables are cleared before Koin is
        // rebuilt and the activity recreated.
        CoroutineScope(Dispatchers.Main.immediate).launch(CoroutineErrorHandler()) {
            withContext(Dispatchers.IO) {
                database.clearAllTables()
            }
            QoqaApp.INSTANCE.initKoin()
            activity.recreate()
        }
    }

    companion object {
        val SUPPORTED_LANGUAGES= arrayOf("fr", "de")
        val LANGUAGE_NAMES: Map<String, Int> = mapOf(
            "fr" to R.string.language_french,
            "de" to R.string.language_german
        )
    }

}
