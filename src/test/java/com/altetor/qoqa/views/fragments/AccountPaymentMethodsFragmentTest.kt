/*
 * Checks the saved cards page, using the two cards in CARDS. The default card must be shown under
 * the default title, before the other-cards title and the other card, and an add-card entry must
 * be shown. The per-card menu must offer "use as default" only for the other card. Choosing that
 * entry must send a PUT for card c1.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.viewmodel2.PaymentCardActionsTest.Companion.CARDS
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The saved payment cards page, opened in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class AccountPaymentMethodsFragmentTest {

    @Test
    fun theDefaultCardIsListedFirstAndOnlyAnotherCardOffersToBecomeTheDefault() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v1/users/me/cards") -> CARDS
                it.startsWith("PUT /v1/users/me/cards/") -> """{"data":{"type":"card","id":"c1","attributes":{"default":true}}}"""
                else -> null
            }
        }.use { app ->
            GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
            val fragment = app.open(R.id.paymentMeansFragment).second as AccountPaymentMethodsFragment
            val cards = fragment.paymentMethodsViewModel.cards
            // Waits up to 10 s for both cards to load before the view is remounted.
            app.await { cards.value?.size == 2 }
            app.remount(fragment.requireView())
            app.idle(100)

            val shown = composeRoot(fragment.requireView())!!.texts()
            // Finds the positions of the default title, the card ending 2222, the other title and
            // the card ending 1111 in the shown texts. They must be found and ascending, so [1, 2,
            // 3, 4] passes and a card above its title fails.
            val order = listOf(R.string.credit_card_used_as_default, R.string.card_other_payment_cards)
                .map { shown.indexOf(fragment.getString(it)) }
                .let { (defaultTitle, otherTitle) -> listOf(defaultTitle, shown.indexOf("xxxx 2222"), otherTitle, shown.indexOf("xxxx 1111")) }
            assertTrue(shown.toString(), order.first() >= 0 && order == order.sorted())
            assertTrue(shown.contains(fragment.getString(R.string.add_new_card)))

            // Destructuring relies on the loaded list putting the other card first and the default
            // second, the reverse of the screen's order.
            val (other, default) = cards.value!!
            val useAsDefault = fragment.getString(R.string.credit_card_use_as_default)
            // Built with false for the default card, no menu entry may carry the use-as-default
            // title.
            assertFalse(fragment.buildMenuItems(default, false).any { it.title == useAsDefault })
            val menu = fragment.buildMenuItems(other, true)
            assertEquals(listOf(useAsDefault, fragment.getString(R.string.menu_credit_card_rename), fragment.getString(R.string.card_delete_confirm)),
                menu.map { it.title })
            // Runs the first entry with the other card's id; the wait below polls the log for its
            // PUT.
            menu.first().onClick(other.id)
            app.await { app.wasAsked("PUT /v1/users/me/cards/c1") }
            assertTrue(app.wasAsked("PUT /v1/users/me/cards/c1"))
        }
    }
}
