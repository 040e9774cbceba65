package app.screens

import androidx.compose.runtime.Composable
import colors.QaraqTheme
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
public fun ProductsSelectorContent(
    fragment: ProductsSelectorFragment,
): @Composable () -> Unit = {
            // The body is themed from the user's current theme preference, read during
            // composition.
            QaraqTheme.ProvideTheme(
                fragment.userSession.themePreference.label,
            ) { ProductsSelectorComposable(fragment)() }
}
