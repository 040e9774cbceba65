/*
 * Builds the payment-success screen: a toolbar template wraps PaymentSuccessBody, which gets the
 * caller's action callbacks and shared states plus a sign-in activity launcher whose result goes
 * to ResultLauncherCallback. While isProcessing is true, a loading indicator and a translucent
 * overlay sit on top. Otherwise the fragment's content view is configured.
 */
package app.checkout2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import colors.LocalColors
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import components.BaseTemplateScreen
import app.ui.components.CheckoutToolbarState
import extensions.configureView
import kotlinx.coroutines.Job
import loading.LoadingIndicator
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import viewmodels.SmsModalViewModel

@Composable
public fun CheckoutPaymentSuccessContent(
    fragment: CheckoutPaymentSuccessFragment,
    onFirstAction: () -> Job,
    onSecondAction: () -> Job,
    isLoading: MutableState<Boolean>,
    onCloseClick: () -> Job,
    onDismiss: () -> Job,
    paymentState: State<CheckoutPaymentSuccessViewModel.UiState>,
    sameAddressesFound: MutableState<String>,
    showSmsModalState: State<SmsModalViewModel.UiState>,
    isProcessing: MutableState<Boolean>,
) {
    // The launcher is remembered across recompositions, and each result is handed to a callback
    // bound to this fragment.
    val signInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultLauncherCallback(fragment)
    )
    // Box stacks its children in order, so the indicator and overlay added after the template draw
    // over it.
    Box {
        // The toolbar state gets a ToolbarNavigationCallback for this fragment; its other
        // arguments are null or false.
        BaseTemplateScreen(
            CheckoutToolbarState(null, ToolbarNavigationCallback(fragment), null, null, false)
        ) {
            PaymentSuccessBody(
                fragment,
                onFirstAction,
                onSecondAction,
                isLoading,
                onCloseClick,
                onDismiss,
                paymentState,
                sameAddressesFound,
                signInLauncher,
                showSmsModalState
            )
        }
        // Reading isProcessing.value here makes this composable recompose when the flag changes.
        if (isProcessing.value) {
            LoadingIndicator()
            // Dim the screen while the payment is being processed
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.palette.background.copy(alpha = 0.75f))
            )
        } else {
            // This runs during composition, so it repeats on every recomposition while processing
            // is false, not just once.
            fragment.configureView(fragment.binding.contentView)
        }
    }
}
