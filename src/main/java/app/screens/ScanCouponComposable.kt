/*
 * Applies insets and content to the container, then renders the coupon scan content inside a theme
 * chosen by the stored theme preference.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import org.koin.core.context.GlobalContext

@Composable
fun ScanCouponComposable(fragment: ScanCouponFragment, containerView: ComposeView) {
    fragment.applyInsetsAndContent(containerView)
    // AppPreferences is fetched from Koin once and kept across recompositions, while
    // themePreference is read again on each one.
    val prefs = remember { GlobalContext.get().get<AppPreferences>() }
    val themeStateEvent = prefs.themePreference

    val theme = themeStateEvent.label

    QaraqTheme.ProvideTheme(theme) {
        CouponScanContent2(fragment, containerView)
    }
}
