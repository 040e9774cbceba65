/*
 * Draws the checkout discounts screen. Content gets a toolbar built from the given time, an up
 * action for the fragment, a null slot, the localized checkout_connexion title and false, and its
 * body calls CheckoutDiscountsLambda for the same fragment.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import app.ui.components.Content
import app.ui.components.CheckoutToolbarState
import org.joda.time.DateTime

class CheckoutDiscountsContentLambda(
    @JvmField val time: DateTime,
    @JvmField val fragment: CheckoutDiscountsFragment,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
            Content(
                CheckoutToolbarState(
                    time,
                    CheckoutDiscountsNavigateUp(fragment),
                    null,
                    stringResource(R.string.checkout_connexion),
                    false,
                ),
            ) { CheckoutDiscountsLambda(fragment)() }
    }
}
