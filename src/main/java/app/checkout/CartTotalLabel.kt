/*
 * Shows the cart's monetized total, passing it with the primary text colour and headline style to
 * a2.e7_2.c, where the item count label uses the secondary colour and label style.
 */
package app.checkout

import colors.ColorScheme
import app.theme.LocalColors
import app.theme.LocalTypography
import colors.TypographyStyles
import app.viewmodels.CheckoutViewModel
import kotlin.jvm.internal.Lambda

class CartTotalLabel(private val cartState: d2.a3_2<CheckoutViewModel.CheckoutState?>) : Lambda<Unit>(4), (n1.w_2, Float, d2.g_2, Int) -> Unit {
    override fun invoke(animatedContentScope: n1.w_2, targetValue: Float, composer: d2.g_2, changed: Int) {
        val g = composer
        d2.d0_2.a_5
        val checkoutState = currentCartState(cartState)
        var totalText = checkoutState?.cart?.monetizedTotal
        // A null state, cart or total all fall back to empty text rather than a placeholder.
        if (totalText == null) {
            totalText = ""
        }
        g.e(1241041284)
        val typography = g.x(LocalTypography) as TypographyStyles
        app.ui.tasks.F()
        val style = typography.headline
        g.e(639077797)
        val colors = g.x(LocalColors) as ColorScheme
        app.ui.tasks.F()
        a2.e7_2.c(totalText, null, colors.text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, g, 0, 0, 32762)
    }
}
