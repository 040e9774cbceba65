/*
 * Builds the post-payment screen: a bottom-sheet scaffold whose sheet hosts the login, register
 * and advantages flows and whose body is PaymentSuccessBody. Screen state lives in remembered
 * MutableStates: the current auth screen, sheet visibility, the code-provided flag and the
 * reference id. These same objects are shared with the sheet content, the body and the action
 * objects. Each show action writes the screen and the visibility flag before launching the
 * expansion in this composition's coroutine scope. Offer, order and auth flows from the view
 * models are collected here and passed down.
 */
package app.checkout2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.DismissableDialog
import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment
import design.DesignTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentSuccessScreen(fragment: CheckoutPaymentSuccessFragment) {
    val offerState = fragment.getOfferViewModel().uiState.collectAsState()

    // A pending dialog event is rendered on top of the screen.
    val dialog = offerState.value?.dialog
    if (dialog != null) {
        // The dialog field is a function, and its result is what DismissableDialog displays.
        DismissableDialog(dialog())
    }

    val codeProvided = remember { mutableStateOf(false) }
    // CodeProvidedHandler gets the same MutableState that is later passed to PaymentSuccessBody,
    // so both work on one flag.
    fragment.CodeProvidedHandler(codeProvided)
    // Starts on LOGIN; each show action overwrites it before expanding the sheet.
    val currentScreen = remember { mutableStateOf(AuthScreen.LOGIN) }
    // Starts empty. AuthSheetContent and PaymentSuccessBody both receive this same object.
    val referenceId = remember { mutableStateOf("") }
    val isSheetVisible = remember { mutableStateOf(false) }

    // The key is the remembered state object itself, which does not change, so the handler is
    // built once rather than on every recomposition.
    val confirmStateChange = remember(isSheetVisible) { SheetValueChangeHandler(isSheetVisible) }
    // The sheet starts collapsed and sheetPeekHeight is 0dp, so none of it shows until an action
    // expands it.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
            confirmStateChange = confirmStateChange
        )
    )
    val coroutineScope = rememberCoroutineScope()

    // These action objects are rebuilt on each recomposition but capture the same remembered scope
    // and states, so they behave the same.
    val hideSheet = HideSheetAction(coroutineScope, isSheetVisible, scaffoldState)
    val openLoginSheet = ShowLoginSheetAction(coroutineScope, currentScreen, isSheetVisible, scaffoldState)
    val openRegisterSheet = ShowRegisterSheetAction(coroutineScope, currentScreen, isSheetVisible, scaffoldState)
    val openAdvantagesSheet = ShowAdvantagesSheetAction(coroutineScope, currentScreen, isSheetVisible, scaffoldState)

    val orderState = fragment.getOfferViewModel().orderState.collectAsState()
    val authState = fragment.authViewModel.authState.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        BottomSheetScaffold(
            sheetContent = {
                AuthSheetContent(currentScreen, fragment, hideSheet, referenceId)
            },
            scaffoldState = scaffoldState,
            sheetShape = DesignTheme.shapes.sheet,
            backgroundColor = DesignTheme.colors.background.primary,
            sheetBackgroundColor = DesignTheme.colors.background.primary,
            drawerBackgroundColor = DesignTheme.colors.background.primary,
            sheetElevation = 30.dp,
            sheetPeekHeight = 0.dp
        ) {
            // The body gets the hide action and all three show actions, and can drive the sheet
            // through them.
            PaymentSuccessBody(
                fragment,
                hideSheet,
                openAdvantagesSheet,
                codeProvided,
                openLoginSheet,
                openRegisterSheet,
                orderState,
                referenceId,
                authState,
                isSheetVisible
            )
        }
    }
}
