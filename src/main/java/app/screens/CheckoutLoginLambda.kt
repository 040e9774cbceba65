/*
 * Composable body that draws the checkout header bar for the login step, with a timer ending at
 * the given time and CheckoutAddressesContent as its content.
 */
package app.screens

import androidx.activity.o_2
import androidx.compose.runtime.Composer
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import org.joda.time.DateTime
import app.misc.b_2

class CheckoutLoginLambda(val time: DateTime, val fragment: CheckoutAddressesFragment) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the work when the changed flags masked by 11 equal 2 and the composer allows
        // skipping; otherwise the toolbar state is rebuilt on every call.
        if ((((changed and 11) == 2) && composer.skipping).not()) {
            val title = b_2.v(R.string.checkout_connexion, composer)
            // Back clicks go to CheckoutNavControllerLambda, help is absent and the add-to-cart
            // button is hidden.
            val toolbarState = CheckoutToolbarState(
                timerEndsAt = time,
                onReturnClick = CheckoutNavControllerLambda(fragment),
                onHelpClick = null,
                title = title,
                showAddToCartButton = false,
            )
            HeaderBar.Content(
                toolbarState,
                null,
                o_2.q(composer, -1147324736, CheckoutAddressesContent(fragment)),
                composer,
                392,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
