/*
 * Supplies the two-argument content body for AccountLanguageSwitchFragment. On a full pass it
 * first runs ComposeViewSetup.setUp on the fragment and its root view. It then obtains a
 * LanguageModel and an AppPreferences instance from the scope held by z3_2.G, keeps a value
 * derived from the current language in a composer slot, and draws AccountLanguageSwitchInner
 * inside QaraqTheme.Content using the preferences' dark-theme flag. Each instance is fetched again
 * only when the composer reports a change or its slot still holds the empty marker.
 */
package app.screens

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment
import kotlin.jvm.internal.Lambda
import app.models.AppPreferences
import app.models.LanguageModel
import colors.QaraqTheme

internal class AccountLanguageSwitchContent(private val fragment: AccountLanguageSwitchFragment, private val root: ComposeView) :
        Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d2.g_2
        // The body is skipped, and only composer.v() runs, when the flags masked with 0xB equal 2
        // and composer.r() is true. For example, flags 2 give 2 and 0xB = 2, but flags 3 give 3
        // and take the full path.
        if (((p2 as Number).toInt() and 0xB) == 2 && composer.r()) {
            composer.v()
        } else {
            ComposeViewSetup.setUp(fragment, root, false, false, 12)
            composer.e(860969189)
            // checkNotNull throws IllegalStateException with this message when z3_2.G is null, so
            // that object must be set before this content is composed.
            val koinApplication = checkNotNull(z3_2.G) { "KoinApplication has not been started" }
            val koinScope = koinApplication.a.d
            composer.e(511388516)
            val changed = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            val empty = d2.g_2.a_2.a
            // The language model is looked up only when either H check reports a change or the
            // remembered slot equals the empty marker; otherwise the remembered instance is cast
            // and reused.
            val languageInstance = if (changed || remembered === empty) {
                tl.e0_2.a(LanguageModel::class.java, koinScope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            val languageModel = languageInstance as LanguageModel
            composer.e(-492369756)
            var rememberedLanguage = composer.f()
            // The language value is built from currentLanguage only while its slot is empty and is
            // then stored with A, so later passes take it from the slot instead of rebuilding it.
            if (rememberedLanguage === empty) {
                rememberedLanguage = ck.u_2.t(languageModel.currentLanguage)
                composer.A(rememberedLanguage)
            }
            composer.F()
            val selectedLanguage = rememberedLanguage as d2.k1<*>
            composer.e(860969189)
            val koinApplication2 = checkNotNull(z3_2.G) { "KoinApplication has not been started" }
            val koinScope2 = koinApplication2.a.d
            composer.e(511388516)
            val changed2 = composer.H(null) or composer.H(null)
            val remembered2 = composer.f()
            val preferencesInstance = if (changed2 || remembered2 === empty) {
                tl.e0_2.a(AppPreferences::class.java, koinScope2, null, null, composer)
            } else {
                remembered2
            }
            composer.F()
            composer.F()
            // The inner content receives the fragment, the remembered language value and the
            // language model, while the theme flag comes from themeSettings().
            QaraqTheme.Content((preferencesInstance as AppPreferences).themeSettings().darkTheme,
                    androidx.activity.o_2.q(composer, -1222459095, AccountLanguageSwitchInner(fragment, selectedLanguage, languageModel)),
                    composer, 0x30, 0)
        }
        return Unit
    }

}
