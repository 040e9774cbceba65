/*
 * Resolves AppPreferences through Koin and wraps PaymentSuccessScreen in ProvideAppTheme with the
 * saved theme setting, so the composables below render with that theme.
 */
package app.checkout2

import androidx.compose.runtime.Composable
import colors.ProvideAppTheme
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import org.koin.androidx.compose.get
import app.models.AppPreferences

@Composable
fun PaymentSuccessHost(fragment: CheckoutPaymentSuccessFragment) {
    val appPreferences: AppPreferences = get()
    ProvideAppTheme(appPreferences.getAppSettings().theme) {
        PaymentSuccessScreen(fragment)
    }
}
