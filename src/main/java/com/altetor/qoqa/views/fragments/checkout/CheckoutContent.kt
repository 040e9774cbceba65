package com.altetor.qoqa.views.fragments.checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import ch.alpsoft.qoqa.ui.R
import checkout.CartItemsList
import checkout.paymentMethodList
import checkout2.CheckoutViewModel
import colors.AppTheme
import colors.QaraqTheme

/** The checkout screen: its title, the cart's lines and the payment methods to choose from, on the view model's state. */
@Composable
fun CheckoutContent(checkoutViewModel: CheckoutViewModel) {
    val cart = checkoutViewModel.stateLiveData.observeAsState().value?.cart
    val navController = LocalView.current.findNavController()
    QaraqTheme {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Text(
                stringResource(R.string.checkout_title),
                modifier = Modifier.padding(top = 40.dp, bottom = 24.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            CartItemsList(checkoutViewModel, cart?.cartItems, cart?.sumQuantity == 1, cart?.hasReachedMaxQuantity ?: false, cart?.offer?.isSushi == true, false, navController)
            // The payment section's direct list (paymentSection, first commit: shown while nothing is chosen).
            Text(
                stringResource(R.string.checkout_payment_title),
                modifier = Modifier.padding(top = 40.dp),
                color = AppTheme.colors.surface.primary,
                style = AppTheme.typography.body,
            )
            paymentMethodList(checkoutViewModel, LocalContext.current, null)
        }
    }
}
