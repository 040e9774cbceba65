/*
 * Provides a theme chosen by device size around BooleanPairScreenLambda, which receives the border
 * and shadow flags unchanged.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import colors.QaraqTheme

class ThemeComposeLambda(
    private val baseFragment: BaseFragment,
    private val showBorder: Boolean,
    private val showShadow: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 11 != 2 || !p1.skipping) {
            // Tablets get the "dark" key and other devices get "light": isTablet true yields
            // "dark", and false yields "light". No other key is passed.
            val themeKey = if (baseFragment.isTablet) "dark" else "light"
            QaraqTheme.ProvideTheme(themeKey,
                composableLambda(
                    p1,
                    2057021254,
                    true,
                    BooleanPairScreenLambda(showBorder, showShadow)
                ),
                p1,
                48,
                0
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
