package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment
import kotlin.jvm.internal.Lambda
import resources.getStringResource

class AccountDarkThemeToggleLambda(
    val fragment: AccountDarkThemeFragment,
    val view: ComposeView,
    val darkThemeState: MutableState<String>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ui: Int) {
        // Skips the content when nothing changed and recomposition may be skipped
        if (!(((ui and 0b1011 xor 0b0010) == 0) && composer.skipping)) {
            // Shows the dark theme screen in a state card titled from list_item_dark_theme; the
            // body gets the same state holder passed to this lambda, so both read one value.
            StateCard.render(
                ToolbarState(
                    getStringResource(R.string.list_item_dark_theme, composer),
                    null,
                    false,
                    null,
                    null,
                    AccountDarkThemeViewModelLazy(fragment),
                    126
                ),
                null,
                androidx.activity.o_2.q(composer, 66615717, DarkThemeContent(fragment, view, darkThemeState)),
                composer,
                384,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
