package app.screens

import androidx.compose.runtime.Composable
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
fun ProductsSelectorComposable(fragment: ProductsSelectorFragment): @Composable () -> Unit = {
            val navLambda = ProductsSelectorNavLambda(fragment)
            // Brand and product from the navigation args become the toolbar title and subtitle,
            // with no back button shown.
            StateCard(
                ToolbarState(
                    title = fragment.navArgs.brand,
                    subtitle = fragment.navArgs.product,
                    showBack = false,
                    action = navLambda
                ),
                content = { CartSelectorContent(fragment)() }
            )
}
