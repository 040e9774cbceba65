package com.altetor.qoqa.views.fragments

import ch.alpsoft.qoqa.ui.R
import d2.g_2
import app.ui.components.TopBarConfig
import app.ui.components.TopBarScaffold
import kotlin.jvm.internal.Lambda

class AccountPaymentMethodsHeader(
    val fragment: AccountPaymentMethodsFragment
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

	override fun invoke(composer: g_2, changed: Int) {
		if (changed.and(0b1011) != 0b0010 || !composer.r()) {
			// Top bar titled with the cards header, wrapping AccountPaymentMethodsContent and
			// using AccountPaymentMethodsNavLookup in its config.
			TopBarScaffold(TopBarConfig(
				sa.b_2.v(R.string.account_payment_means_cards_header, composer),
				null, false, null, null,
				AccountPaymentMethodsNavLookup(fragment), 126
			), null, androidx.activity.o_2.q(composer, -252710335, AccountPaymentMethodsContent(fragment)), composer,
				384, 2)
			return
		} else {
			composer.v()
			return
		}
	}
}
