/*
 * Renders the language switch screen as a StateCard. Its toolbar carries a title built from
 * R.string.list_item_langage_app together with a navigate-up action. Its content is a
 * LanguageSwitchList built from the fragment, the selected language holder and the LanguageModel.
 */
package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment
import app.models.LanguageModel
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class LanguageSwitchContent2(
    private val fragment: AccountLanguageSwitchFragment,
    private val selectedLanguage: d2.k1<String>,
    private val languageChangeHandler: LanguageModel,
) : (d2.g_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: d2.g_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            val title = sa.b_2.v(R.string.list_item_langage_app, composer)
            composer.e(1157296644)
            val fragmentChanged = composer.H(fragment)
            var onNavigateUp = composer.f()
            // A new LanguageSwitchNavigateUp is created and stored with composer.A only when
            // composer.H(fragment) reports a change or the slot value is the very object
            // d2.g_2.a_2.a; otherwise the stored action is reused.
            if (fragmentChanged || onNavigateUp === d2.g_2.a_2.a) {
                onNavigateUp = LanguageSwitchNavigateUp(fragment)
                composer.A(onNavigateUp)
            }
            composer.F()
            // The cast of onNavigateUp to () -> Unit is unchecked and is covered by the
            // suppression on invoke.
            StateCard.render(
                QaraqToolbarState(title, null, false, null, null, onNavigateUp as () -> Unit, 126),
                null,
                androidx.activity.o_2.q(
                    composer,
                    1935020353,
                    LanguageSwitchList(fragment, selectedLanguage, languageChangeHandler),
                ),
                composer,
                384,
                2,
            )
        }
    }
}
