/*
 * Renders the products selector screen in Compose from the fragment's view model. It observes cart
 * state, shows any pending dialog, and reserves bottom space for a sticky cart while a scroll
 * effect runs, then lays out the offer list. The scrollRequested flag is handed both to the scroll
 * effect and to the cart-updated callback, so the two share one mutable state.
 */
package app.screens

import androidx.navigation.fragment.findNavController

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ShowDialog as TopBar
import androidx.compose.foundation.layout.fillMaxSize
import app.checkout.ui.offerSpaceList as OfferList
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class CartSelectorContent(
    private val fragment: ProductsSelectorFragment,
) {
    @Composable
    operator fun invoke() {
        with(fragment) {
            val cartState by viewModel.stateLiveData.observeAsState()
            val scrollRequested = remember { mutableStateOf(false) }
            val scrollState = rememberScrollState()
            // The dialog event is peeked rather than consumed. If peeking throws, runCatching
            // turns it into null and no dialog is drawn.
            val topBar = viewModel.dialogLiveData.observeAsState().value?.let { runCatching { it.peek() }.getOrNull() }
            if (topBar != null) {
                TopBar(topBar())
            }
            // A null state, a null cart, no items, or a sticky flag that is false or null all
            // leave the cart hidden, so both conditions must hold.
            val showCart =
                cartState?.cart?.cartItems?.isNotEmpty() == true &&
                    cartState?.stickyCartCanBeShown == true
            val bottomPadding: Dp
            if (showCart) {
                bottomPadding = 144.dp
                // Converts the 144 dp padding to pixels for the scroll effect; at a density of 2
                // this gives 288 px.
                val scrollOffset = with(LocalDensity.current) { bottomPadding.toPx() }
                // The effect is keyed on all three inputs, so a new one is built when any of them
                // changes, for example when a density change alters the offset.
                val scrollEffect =
                    remember(scrollRequested, scrollState, scrollOffset) {
                        ScrollCartEffect(scrollState, scrollOffset, scrollRequested, null)
                    }
                // The key is a constant string, so the effect starts when the sticky cart first
                // appears and restarts only after this branch leaves and re-enters composition. A
                // rebuilt effect alone does not relaunch it.
                LaunchedEffect("scrollCart", scrollEffect)
            } else {
                bottomPadding = 16.dp
            }
            // The bottom padding keeps the last offers from sitting under the sticky cart while it
            // is shown.
            Column(
                Modifier.verticalScroll(scrollState).fillMaxSize()
                    .padding(bottom = bottomPadding),
            ) {
                // The same state LiveData is passed twice: once as a freshly observed State for
                // the offer action and once as the raw LiveData.
                OfferList(
                    stateViewModel.state,
                    ProductsSelectorOfferSpaceHandler(fragment),
                    CartUpdatedCallback(fragment, scrollRequested),
                    ProductsSelectorOfferAction(fragment, viewModel.stateLiveData.observeAsState()),
                    fragment.findNavController(),
                    16f,
                    viewModel.stateLiveData,
                )
            }
        }
    }
}
