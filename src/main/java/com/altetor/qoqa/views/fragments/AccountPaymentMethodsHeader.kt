/*
 * Builds the payment methods screen as a StateCard. Its toolbar shows the cards header string and
 * carries AccountPaymentMethodsNavLookup as its action, and its body is a new
 * AccountPaymentMethodsContent for the same fragment.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard

class AccountPaymentMethodsHeader(
    val fragment: AccountPaymentMethodsFragment
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {
			StateCard(QaraqToolbarState(
				stringResource(R.string.account_payment_means_cards_header),
				action = AccountPaymentMethodsNavLookup(fragment)
			)) { AccountPaymentMethodsContent(fragment)() }
	}
}
