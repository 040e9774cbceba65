/*
 * Composable callback that renders the checkout addresses fragment's content, passing its stored
 * flags with the lowest bit set; the incoming p2 is not used.
 */
package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment

class CheckoutAddressesComposeLambda(
    private val checkoutFragment: CheckoutAddressesFragment,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        checkoutFragment.renderContent(p1, changedFlags or 1)
    }
}
