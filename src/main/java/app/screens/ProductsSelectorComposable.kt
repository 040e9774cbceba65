package app.screens

import androidx.activity.o_2
import app.runtime.ComposeComposer
import app.runtime.ComposerDefaults
import app.runtime.ComposerDefaults.ComposeScope
import app.ui.components.StateCard
import app.ui.components.ToolbarState
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class ProductsSelectorComposable(private val fragment: ProductsSelectorFragment) : (ComposeComposer, Int) -> Unit {
    override fun invoke(composer: ComposeComposer, changed: Int) {
        // Skips only when the 0xb bits of changed equal 2 and the composer allows skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val scope: ComposeScope = ComposerDefaults.scope
            val navLambda = ProductsSelectorNavLambda(fragment)
            // Brand and product from the navigation args become the toolbar title and subtitle,
            // with no back button shown.
            StateCard.render(
                ToolbarState(
                    title = fragment.navArgs.value.brand,
                    subtitle = fragment.navArgs.value.product,
                    showBack = false,
                    action = navLambda
                ),
                content = o_2.q(composer, -945846886, CartSelectorContent(fragment)), composer = composer, changed = 384, flags = 2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
