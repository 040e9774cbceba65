/*
 * Draws the account's saved payment cards in a scrolling, padded column, followed by a button that
 * opens the add-card flow. Each composition reads two LiveData values from the fragment's payment
 * methods view model: dialogState, whose event may yield a dialog to show, and cards, whose size
 * picks the layout. One card is shown alone, while several are split into a default section and an
 * other-cards section. Each card gets menu items and a click action built from the fragment.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Card
import app.widgets.IconKind as ButtonIcon
import app.ui.components.ShowDialog
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import checkout.PaymentCardItem
import colors.AppTheme

class AccountPaymentMethodsContent(
    val fragment: AccountPaymentMethodsFragment
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
			val event = fragment.paymentMethodsViewModel.dialogState.observeAsState().value
			// A null event leaves snackbar null; otherwise content() returns a function, and
			// ShowDialog displays that function's result.
			val snackbar = if (event != null) {
				event.content()
			} else {
				null
			}
			if (snackbar != null) {
				ShowDialog(snackbar())
			}
			val collectAsState = fragment.paymentMethodsViewModel.cards.observeAsState()
			val context = LocalContext.current
			// Scroll is applied before padding, so the 16 dp sides and the 40 dp top and bottom
			// sit inside the scrolled content and move with it.
			val scrollModifier = Modifier.verticalScroll(rememberScrollState())
			val horizontalPadding = 16f
			val verticalPadding = 40f
			val paddedModifier = scrollModifier.padding(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp)
			// Scrollable column holding the cards and the add button
			Column(paddedModifier) {
			// A null or not-yet-emitted cards value becomes an empty list, which skips both
			// branches and leaves only the spacer and the add button.
			val cards: List<Card> = collectAsState.value as List<Card>? ?: emptyList()
			if (cards.size == 1) {
				// A lone card gets no section titles, and its menu is built with true, the same
				// flag the non-default cards use below.
				PaymentCardItem(cards.first(), context,
					false,
					fragment.buildMenuItems(cards.first(), true),
					SingleCardAction,
				)
				Spacer(Modifier.height(16.dp))
			} else if (cards.size > 1) {
				// Default cards are listed first, under their own title
				val defaultCards = mutableListOf<Card>()
				val otherCards = mutableListOf<Card>()
				for (card in cards) {
					if (card.isDefaultCard == true) {
						defaultCards.add(card)
						continue
					}
					otherCards.add(card)
				}
				// Both titles depend on a default card existing. With cards [A default, B, C] the
				// column shows the default title, A, the other title, B, C. With no default card,
				// B and C appear without any title.
				if (defaultCards.isNotEmpty()) {
					val defaultTitle = stringResource(R.string.credit_card_used_as_default)
					val defaultTitleStyle = AppTheme.typography.sectionTitle
					val defaultTitleColor = AppTheme.colors.text.secondary
					Text(
						defaultTitle,
						Modifier.padding(bottom = 16.dp),
						defaultTitleColor,
						style = defaultTitleStyle,
					)
					// Only the first default card is drawn, and its menu is built with false.
					PaymentCardItem(defaultCards.first(),
						context, false,
						fragment.buildMenuItems(defaultCards.first(), false),
						DefaultCardAction,
					)
					val otherTitle = stringResource(R.string.card_other_payment_cards)
					val otherTitleStyle = AppTheme.typography.sectionTitle
					val otherTitleColor = AppTheme.colors.text.secondary
					Text(
						otherTitle,
						Modifier.padding(top = 24.dp, bottom = 16.dp),
						otherTitleColor,
						style = otherTitleStyle,
					)
				}
				// Every non-default card is followed by an 8 dp spacer. The list then ends with
				// another 8 dp, plus the 8 dp below, giving 24 dp after the last card before the
				// add button.
				for (card in otherCards) {
					PaymentCardItem(
						card, context,
						false,
						fragment.buildMenuItems(card, true),
						OtherCardAction,
					)
					Spacer(Modifier.height(8.dp))
				}
				Spacer(Modifier.height(8.dp))
			}
			Spacer(Modifier.height(8.dp))

			val button = ActionButtonState(stringResource(R.string.add_new_card),
				ButtonIcon.ADD, false)
			ActionButton(button, onClick = NavigateToAddCardAction(fragment))
			}
	}
}
