/*
 * Composes the guest address checkout screen inside a HeaderBar. Its toolbar carries the given
 * time, back and submit actions bound to the fragment, and the checkout_connexion label.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.misc.AppHelpers
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.GuestAddressFragment
import org.joda.time.DateTime

class GuestAddressLambda(
    private val time: DateTime?,
    private val fragment: GuestAddressFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Kept through skipToGroupEnd only when the flags masked with 11 equal 2 and the composer
        // is skipping.
        if (p2 and 11 != 2 || !p1.skipping) {
            // time is passed through as given, null included; the screen body is
            // GuestAddressContent for the same fragment.
            HeaderBar.Content(
                CheckoutToolbarState(
                    time,
                    GuestAddressBackAction(fragment),
                    GuestAddressSubmitAction(fragment),
                    AppHelpers.stringResource(R.string.checkout_connexion, p1),
                    true
                ),
                null,
                composableLambda(
                    p1,
                    2095188696,
                    true,
                    GuestAddressContent(fragment)
                ),
                p1,
                392,
                2
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
