package screens

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CheckoutToolbarState
import app.ui.components.Content
import org.joda.time.DateTime

/**
 * The checkout address list's frame: the checkout header bar (back button, cart countdown when
 * [cartEndAt] is known) above a scrolling column holding [content].
 */
@Composable
fun CheckoutAddressesScaffold(cartEndAt: DateTime?, content: @Composable () -> Unit) {
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Content(CheckoutToolbarState(cartEndAt, back?.let { { it.onBackPressed() } }, null, null, false)) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            content()
        }
    }
}
