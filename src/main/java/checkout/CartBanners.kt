/*
 * Shows at most one banner under the checkout content, with a 16dp spacer above it. A
 * minimum-quantity warning wins over a promotion information banner. A null state, or a cart with
 * neither, shows nothing.
 */
package checkout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.MessageKind
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.posts.PromotionBanner
import checkout2.CheckoutViewModel

@Composable
fun CartBanners(cart: CheckoutViewModel.CheckoutState?) = when {
    // This check runs first, so a cart with both a minimum-quantity rule and a promotion banner
    // shows only the warning.
    cart?.cart?.minQuantity != null -> {
        Spacer(Modifier.height(16.dp))
        WarningMessage(
                WarningMessageState(
                        message = cart.cart?.minQuantity?.messages?.warning,
                        type = MessageKind.WARNING
                )
        )
    }
    cart?.cart?.promotion?.informationBanner != null -> {
        Spacer(Modifier.height(16.dp))
        PromotionBanner(cart.cart?.promotion, 0.dp, null, 0.dp)
    }
    else -> Unit
}
