package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import org.koin.android.ext.android.get

/**
 * Composes the account coupon codes content in the app theme, resolving the preferences from Koin.
 */
internal class AccountCouponCodesLambda(
    private val fragment: AccountCouponCodesFragment,
    private val view: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // This runs on every recomposition that is not bypassed, before the theme is applied.
            fragment.applyInsetsAndContent(view)
            // Koin must already be started before this content composes, or composing throws.
            // The preferences are fetched once and then remembered.
            val preferences: AppPreferences = remember { fragment.get() }
            QaraqTheme.ProvideTheme(preferences.themePreference.label) { AccountCouponCodesContent3(fragment)() }
    }
}
