package com.altetor.qoqa.views.fragments

import app.support.e7_2
import android.content.Context
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Card
import d2.g_2
import app.widgets.ButtonIcon
import app.ui.components.Snackbar
import app.ui.components.SnackbarState
import kotlin.jvm.internal.Lambda
import app.support2.Event
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import checkout.PaymentCardItem
import colors.AppTheme

class AccountPaymentMethodsContent(
    val fragment: AccountPaymentMethodsFragment
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {

	override fun invoke(composer: g_2, changed: Int) {
		if (changed.and(0b1011) != 0b0010 || !composer.r()) {
			// A null event, or null content, leaves out the snackbar entirely.
			val event = androidx.activity.o_2.B(fragment.viewModel.snackbarEvent, composer).value as Event?
			val snackbar = if (event != null) {
				event.getContent() as Function2<g_2, Int, Any?>?
			} else {
				null
			}
			// The e/F pair wraps the optional snackbar, so the same calls run whether or not it
			// shows.
			composer.e(1068644731)
			if (snackbar != null) {
				Snackbar(snackbar.invoke(composer, 0) as SnackbarState, composer, 0)
			}
			composer.F()
			val collectAsState = androidx.activity.o_2.B(fragment.viewModel.cardDataObservable, composer)
			val context = composer.x(androidx.compose.ui.platform.j0_2.b_4) as Context
			val modifier = p2.h_2.a_2.D
			val scrollModifier = androidx.activity.t_2.F(modifier, androidx.activity.t_2.z(composer))
			val horizontalPadding = 16f
			val verticalPadding = 40f
			// The content is inset 16f on each side and 40f at top and bottom.
			val paddedModifier = ej.b_2.w(scrollModifier, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
			// Scrollable column holding the cards and the add button
			composer.e(-483455358)
			val columnMeasurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composer)
			composer.e(-1323940314)
			val density = composer.x(androidx.compose.ui.platform.e1_2.e_4) as e4.b_2
			val layoutDirection = composer.x(androidx.compose.ui.platform.e1_2.k_3) as e4.j_2
			val viewConfiguration = composer.x(androidx.compose.ui.platform.e1_2.o_3) as androidx.compose.ui.platform.a4_2
			val nodeFactory = k3.f_2.a_2.b_4
			val materialized = y1.b1_2.s(paddedModifier)
			if (composer.u() !is d2.d_2) {
				ah.o2_2.k()
				throw NullPointerException()
			}
			composer.q()
			if (composer.l()) {
				composer.s(nodeFactory)
			} else {
				composer.z()
			}
			composer.t()
			ah.q2_2.r0(composer, columnMeasurePolicy, k3.f_2.a_2.e_4)
			ah.q2_2.r0(composer, density, k3.f_2.a_2.d_4)
			ah.q2_2.r0(composer, layoutDirection, k3.f_2.a_2.f)
			k3.x_2.b(0, materialized, b0.b_2.b(composer, viewConfiguration, k3.f_2.a_2.g, composer), composer, 2058660585, -1163856341)
			// A null card list counts as empty, leaving only an 8f spacer and the add button.
			val cards: List<Card> = collectAsState.value as List<Card>? ?: emptyList()
			// A single card gets no section titles and is followed by 16f + 8f = 24f of space
			// before the button.
			if (cards.size == 1) {
				composer.e(-755815616)
				PaymentCardItem(cards.first(), context,
					false,
					fragment.buildMenuItems(cards.first(), true),
					SingleCardAction,
					composer,
					29128, 0)
				androidx.activity.t_2.e(s1.p1_2.j(modifier, 16f), composer, 6)
				composer.F()
			} else if (cards.size > 1) {
				composer.e(-755815189)
				// Default cards are listed first, under their own title
				val defaultCards = mutableListOf<Card>()
				val otherCards = mutableListOf<Card>()
				for (card in cards) {
					// A null isDefaultCard() counts as not default.
					if (card.isDefaultCard() == true) {
						defaultCards.add(card)
						continue
					}
					otherCards.add(card)
				}
				composer.e(-755815040)
				// The titles appear only when a default card exists; without one, the other cards
				// are listed untitled.
				if (defaultCards.isNotEmpty()) {
					val defaultTitle = sa.b_2.v(R.string.credit_card_used_as_default, composer)
					val defaultTitleStyle = AppTheme.typography(composer).sectionHeader
					val defaultTitleColor = AppTheme.colors(composer).text.secondary
					e7_2.c(
						defaultTitle,
						ej.b_2.x(modifier, 0.0f, 0.0f, 0.0f, 16f, 7),
						defaultTitleColor,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						0L,
						0,
						false,
						0,
						null,
						defaultTitleStyle,
						composer, 48, 0, 32760
					)
					// Only the first default card is drawn, and it passes false to buildMenuItems
					// where every other card passes true.
					PaymentCardItem(defaultCards.first(),
						context, false,
						fragment.buildMenuItems(defaultCards.first(), false),
						DefaultCardAction,
						composer, 29128, 0)
					val otherTitle = sa.b_2.v(R.string.card_other_payment_cards, composer)
					val otherTitleStyle = AppTheme.typography(composer).sectionHeader
					val otherTitleColor = AppTheme.colors(composer).text.secondary
					e7_2.c(
						otherTitle,
						ej.b_2.x(modifier, 0.0f,
							24f, 0.0f, 16f, 5),
						otherTitleColor,
						0L, null,
						null, null,
						0L, null,
						null, 0L,
						0, false, 0,
						null,
						otherTitleStyle,
						composer, 0, 0,
						32760)
				}
				composer.F()
				composer.e(-755813635)
				// Each other card is followed by 8f, then 8f more after the loop and 8f before the
				// button, so 24f follows the last card.
				for (card in otherCards) {
					PaymentCardItem(
						card, context,
						false,
						fragment.buildMenuItems(card, true),
						OtherCardAction,
						composer, 29128, 0)
					androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
				}
				composer.F()
				androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)
				composer.F()
			} else {
				// The empty branch keeps its own key even though it draws nothing.
				composer.e(-755813085)
				composer.F()
			}
			androidx.activity.t_2.e(s1.p1_2.j(modifier, 8f), composer, 6)

			val button = ActionButtonState(sa.b_2.v(R.string.add_new_card, composer),
				ButtonIcon.ADD, false)
			ActionButton(button, null, NavigateToAddCardAction(fragment), composer, 0, 2)
			b0.c_2.b(composer)
			return
		} else {
			composer.v()
			return
		}
	}
}
