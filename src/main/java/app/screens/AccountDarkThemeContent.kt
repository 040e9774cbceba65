package app.screens

import androidx.activity.o_2
import androidx.compose.ui.platform.ComposeView
import app.async.InstrumentUtils
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.AccountDarkThemeFragment
import d2.g_2
import androidx.compose.runtime.MutableState

class AccountDarkThemeContent(
    private val fragment: AccountDarkThemeFragment,
    private val view: ComposeView,
) : Function2<g_2, Int, Unit> {
    /**
     * The body is skipped only when p2 masked with 0b1011 equals 0b0010 and p1.r() is true; p1.v()
     * runs instead. For example, p2 = 2 skips the body if r() allows, but p2 = 3 always runs it.
     */
    override fun invoke(p1: g_2, p2: Int) {
        if ((p2 and 0b1011) != 0b0010 || !p1.r()) {
            fragment.applyInsetsAndContent(view)
            // Remembered state holding the current theme value
            p1.e(-492369756)
            val holder = p1.f()
            // The default state is built from the saved themeMode and passed to p1.A only when
            // p1.f() returns the g_2.a_2.a marker.
            val state = if (holder === g_2.a_2.a) {
                val pref = (fragment.themeModelLazy.value as AppPreferences).settings().themeMode
                val result = InstrumentUtils.createDefaultState(pref)
                p1.A(result)
                result
            } else {
                holder
            }
            p1.F()
            // The state must be a MutableState holding a String, or these casts throw.
            val current = (state as MutableState<*>).value as String
            QaraqTheme.ProvideTheme(current, o_2.q(p1, -201561203, AccountDarkThemeToggleLambda(fragment, view, state)), p1, 0x30, 0x0)
        } else {
            p1.v()
        }
    }
}
