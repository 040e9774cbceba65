package app.screens

import androidx.compose.runtime.Composer
import app.compose.composableLambda
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

public class ProductsSelectorContent(
    private val fragment: ProductsSelectorFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the change bits report no change and skipping is allowed.
        if ((p2 and 0xb) != 2 || !p1.skipping) {
            // The body is themed from the user's current theme preference, read during
            // composition.
            QaraqTheme.ProvideTheme(
                fragment.userSession.value.getThemePreference().value,
                composableLambda(p1, 885349042, ProductsSelectorBody(fragment)),
                p1,
                48,
                0
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
