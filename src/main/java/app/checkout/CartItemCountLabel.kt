/*
 * Turns the current checkout state into a cart item count string and passes it, with the theme's
 * secondary text colour and label style, to a2.e7_2.c. The style and colour come from casting the
 * LocalTypography and LocalColors lookups to TypographyStyles and ColorScheme.
 */
package app.checkout

import colors.ColorScheme
import app.theme.LocalColors
import app.theme.LocalTypography
import colors.TypographyStyles
import app.viewmodels.CheckoutViewModel
import kotlin.jvm.internal.Lambda

class CartItemCountLabel(private val cartState: d2.a3_2<CheckoutViewModel.CheckoutState?>) : Lambda<Unit>(4), (n1.w_2, Float, d2.g_2, Int) -> Unit {
    override fun invoke(animatedContentScope: n1.w_2, targetValue: Float, composer: d2.g_2, changed: Int) {
        val g = composer
        d2.d0_2.a_5
        val checkoutState = currentCartState(cartState)
        val cartItems = checkoutState?.cart?.cartItems
        // Total quantity over all cart lines
        val itemCount: Int? = if (cartItems != null) {
            // Lines with lotQuantity 2, null and 3 sum to 5, since a null quantity counts as 0.
            var total = 0
            for (item in cartItems) {
                val lotQuantity = item.lotQuantity
                total += lotQuantity ?: 0
            }
            total
        } else {
            null
        }
        // A missing cart or item list gives empty text, while an empty list gives "0".
        val countText = itemCount?.toString() ?: ""
        g.e(1241041284)
        d2.d0_2.a_5
        val typography = g.x(LocalTypography) as TypographyStyles
        app.ui.tasks.F()
        val style = typography.label
        g.e(639077797)
        val colors = g.x(LocalColors) as ColorScheme
        app.ui.tasks.F()
        a2.e7_2.c(countText, null, colors.text.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, style, g, 0, 0, 32762)
    }
}
