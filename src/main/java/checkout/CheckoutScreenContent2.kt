/*
 * Builds the checkout screen body: a header bar wraps the checkout content body, and a loading
 * overlay can sit on top. The cart state, step, message, loading and visibility holders are passed
 * on to the content body and to this overlay logic, so they are shared with the fragment. When any
 * of them writes isLoading, the overlay switches on or off at the next recomposition.
 */
package checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar
import ch.alpsoft.qoqa.ui.R
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import common.LoadingIndicator

/**
 * Implements a composable function of PaddingValues, so an instance can be passed wherever such a
 * content lambda is expected.
 */
class CheckoutScreenContent2(
        private val onClose: () -> Unit,
        private val fragment: CheckoutFragment,
        private val cartState: State<CheckoutViewModel.CheckoutState?>,
        private val scaffoldState: ScaffoldState,
        private val uiState: MutableState<CheckoutFragment.CheckoutStep?>,
        private val onCheckout: () -> Any?,
        private val message: MutableState<String?>,
        private val composeView: ComposeView,
        private val isLoading: MutableState<Boolean?>,
        private val isVisible: MutableState<Boolean>,
        private val showPrimaryButton: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(it: PaddingValues) {
        Box {
            // The cart's expiry time and the reload action from the fragment feed the toolbar. Its
            // last argument is true only while the cart store reports no logged-in user, and the
            // connexion string is passed beside it.
            HeaderBar(
                    CheckoutToolbarState(
                            cartState.value?.cart?.expiredAt,
                            ReloadCheckoutFunction(fragment),
                            onClose,
                            stringResource(R.string.checkout_connexion),
                            !fragment.cartStore.value.isLoggedIn()
                    ),
                    content = CheckoutContentBody(
                            scaffoldState,
                            fragment,
                            uiState,
                            onCheckout,
                            cartState,
                            message,
                            composeView,
                            isLoading,
                            isVisible
                    )
            )

            // Dimmed overlay while the flag is set, otherwise the fragment handles it
            if (isLoading.value == true) {
                // Only a true value shows the overlay; false and null both take the else branch.
                LoadingIndicator()
                // This layer is declared after the header bar inside the outer Box, so it is
                // stacked over it, filling the Box with black at 75% opacity.
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.75f)))
            } else {
                // This call runs on every recomposition where the flag is not true, not just once
                // when loading ends.
                fragment.hideLoading(fragment.loadingView)
            }
        }
    }
}
