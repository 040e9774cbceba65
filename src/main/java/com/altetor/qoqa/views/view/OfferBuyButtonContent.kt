/*
 * Composes the offer's buy button. A cart counts as valid only when it is non-empty and not
 * expired, and that one flag both picks the button texts and is passed to the click action, so the
 * label and the purchase behaviour agree. The texts, the cart's expiry time and the loading flag
 * go to PriceRow in a BuyButtonState.
 */
package com.altetor.qoqa.views.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.alpsoft.qoqa.ui.R

import checkout2.CheckoutViewModel

import app.ui.components.BuyButtonState
import app.ui.components.PriceRow

class OfferBuyButtonContent(
    private val cartState: CheckoutViewModel.CheckoutState,
    private val headerView: HeaderOfferDetailView
) {

    @Composable
    operator fun invoke() {
        val hasValidCart = !cartState.cart.isEmpty() && cartState.cart.isNotExpired()

        // With a valid cart the title is the continue-order text and the subtitle is a
        // time-remaining string; otherwise the buy text shows with no subtitle. Either title is
        // null when there is no current offer.
        val (buttonText, timerText) = if (hasValidCart) {
            val buttonText = headerView.currentOffer?.statusText?.continuerOrderButton
            val timer = stringResource(id = R.string.cart_button_time_remaining)
            buttonText to timer
        } else {
            val buttonText = headerView.currentOffer?.buyButtonText
            buttonText to null
        }

        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                .testTag("buy_button"),
            contentAlignment = Alignment.Center
        ) {
            val onPurchase = OfferCoverClickAction(headerView, hasValidCart, cartState)

            PriceRow(
                state = BuyButtonState(
                    title = buttonText,
                    subtitle = timerText,
                    endAt = cartState.cart.expiredAt,
                    loading = cartState.loading,
                    onClick = onPurchase
                )
            )
        }
    }
}
