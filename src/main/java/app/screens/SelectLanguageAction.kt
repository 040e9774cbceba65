/*
 * Applies a language choice. The Compose selection state is updated first, then the LanguageModel
 * sets the language on the fragment's activity.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment
import app.models.LanguageModel

class SelectLanguageAction(
    private val language: String,
    private val fragment: AccountLanguageSwitchFragment,
    private val selectedLanguage: androidx.compose.runtime.MutableState<String>,
    private val languageSwitcher: LanguageModel
) : () -> Any? {
    override fun invoke(): Any? {
        selectedLanguage.value = language
        val context = fragment.activity
        // With no attached activity, the state still changes but no language is set, and null is
        // returned instead of Unit.
        return if (context != null) {
            languageSwitcher.setLanguage(context, language)
            Unit
        } else {
            null
        }
    }
}
