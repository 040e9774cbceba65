/*
 * Renders, as a composable lambda, a column with one selectable row per entry of
 * LanguageModel.LANGUAGE_NAMES, in that map's iteration order. Each row's title comes from the
 * entry's string resource. A row is marked selected when its key equals selectedLanguage's value.
 * Clicking a row runs a SelectLanguageAction for its key through a DelegatingAction kept in the
 * composer.
 */
package app.screens

import app.adapters.ComposeEnd
import app.adapters.ComposeSetup
import app.interop.ComposeErrors
import app.interop.ViewFinder
import app.misc.AppHelpers
import app.models.LanguageModel
import app.ui.components.SelectableItemState
import app.ui.components.SelectableOptionView
import com.altetor.qoqa.views.fragments.AccountLanguageSwitchFragment

/**
 * selectedLanguage is read during composition to choose the selected row; fragment and
 * languageState are only handed on to each SelectLanguageAction.
 */
class LanguageSwitchContent(val fragment: AccountLanguageSwitchFragment, val selectedLanguage: d2.k1<String>, val languageState: LanguageModel) : Function2<d2.g_2, Int, Any> {
    override fun invoke(composer: d2.g_2, changed: Int): Any {
        // When the check is false, nothing is emitted and only composer.v() is called.
        if ((changed and 11) != 2 || !composer.r()) {
            val modifier = p2.h_2.a_2.D
            val paddedModifier = ej.b_2.u(modifier, 16, 40)
            // Column layout holding one selectable row per language
            composer.e(-483455358)
            val measurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
            composer.e(-1323940314)
            val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
            val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
            val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
            val nodeFactory = k3.f_2.a_2.b_4
            val content = y1.b1_2.s(paddedModifier)
            // If the composer's u() is not a d2.d_2, ComposeErrors.invalidApplier runs, and a
            // NullPointerException follows should it return.
            if (composer.u() !is d2.d_2) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.s(nodeFactory)
            } else {
                composer.z()
            }
            composer.t()
            // The values read from the composer above are written into the new node before its
            // rows are composed.
            ViewFinder.setNodeValue(composer, measurePolicy, k3.f_2.a_2.e_4)
            ViewFinder.setNodeValue(composer, density, k3.f_2.a_2.d_4)
            ViewFinder.setNodeValue(composer, layoutDirection, k3.f_2.a_2.f)
            k3.x_2.b(0, content, ComposeSetup.updateViewConfiguration(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
            for (option in LanguageModel.LANGUAGE_NAMES.entries) {
                val key = option.key
                val selectAction = SelectLanguageAction(key, fragment, selectedLanguage, languageState)
                val title = AppHelpers.getStringResource(option.value, composer)
                // Map keys are unique, so at most one row is selected, and none is selected when
                // the value matches no key.
                val isSelected = key == selectedLanguage.value
                // Keeps the click action until the language action changes
                composer.e(1157296644)
                val actionChanged = composer.H(selectAction)
                var onClick = composer.f()
                if (actionChanged || onClick == d2.g_2.a_2.a) {
                    onClick = DelegatingAction(selectAction)
                    composer.A(onClick)
                }
                composer.F()
                @Suppress("UNCHECKED_CAST")
                val itemState = SelectableItemState(title, isSelected, onClick as Function0<Unit>)
                SelectableOptionView.SelectableOption(itemState, null, composer, 0, 2)
                androidx.activity.t_2.e(s1.p1_2.j(modifier, 8), composer, 6)
            }
            ComposeEnd.endCompose(composer)
        } else {
            composer.v()
        }
        return Unit
    }
}
