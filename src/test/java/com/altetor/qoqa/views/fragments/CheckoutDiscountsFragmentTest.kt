package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.navOptions
import app.checkout.clickables
import app.checkout.texts
import app.models.AppPreferences
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Choosing a discount for the cart in checkout, in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDiscountsFragmentTest {


    /** Opens the discounts of cart c1, waits for the user's discounts and clicks the one of CHF 20. */
    private fun AppOnLocalServer.chooseDiscount(): CheckoutDiscountsFragment {
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        val args = Bundle().apply {
            putBoolean("showPromo", true); putBoolean("showVoucher", true)
            putString("website", "qoqa"); putString("cartId", "c1")
        }
        val (activity, first) = open(R.id.checkoutDiscountsFragment, args)
        val checkout = (first as CheckoutDiscountsFragment).selectionViewModel
        await { checkout.selectedDiscounts.value != null }
        assertEquals(listOf("d1"), checkout.selectedDiscounts.value!!.map { it.id })
        // Opened again in place once the discounts are in: Compose's frame clock stays with the first test's main
        // thread, so a screen recomposes in place only in the first test of a run.
        activity.navController.navigate(R.id.checkoutDiscountsFragment, args, navOptions { popUpTo(R.id.checkoutDiscountsFragment) { inclusive = true } })
        idle(1000)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment as CheckoutDiscountsFragment
        // The frame clock is paused: the window is laid out here, so the list composes its rows.
        layOut(activity)
        idle(100)
        val item = clickables(fragment.requireView()).first { "CHF 20" in it.texts() }
        item.config[SemanticsActions.OnClick].action!!.invoke()
        await { wasAsked("POST /v2/carts/c1/discounts") && fragment.discountsViewModel.isLoading.value == false }
        idle(100)
        return fragment
    }

    private val discounts = """[{"id":"d1","type":"voucher","monetized_remaining_amount":"CHF 20","description":"Gift"}]"""

    @Test
    fun aChosenDiscountIsAppliedToTheCartAndTheScreenCloses() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/users/me/discounts") -> discounts
                it.startsWith("POST /v2/carts/c1/discounts") -> """{"cart":{"id":"c1"}}"""
                else -> null
            }
        }.use { server ->
            val fragment = server.chooseDiscount()
            assertTrue(server.asked.toString(), server.asked.any { it.startsWith("POST /v2/carts/c1/discounts") && "discount_user_id=d1" in it })
            // The linked discount closes the screen: the view model's navigate-back pops it.
            assertFalse(fragment.isAdded)
        }
    }

    @Test
    fun aRefusedDiscountStacksAnErrorDialog() {
        AppOnLocalServer { if (it.startsWith("GET /v2/users/me/discounts")) discounts else null }.use { server ->
            val fragment = server.chooseDiscount()
            // The server's refusal stacks the error dialog and the screen stays.
            assertNotNull(fragment.discountsViewModel.dialogContent.value!!.content())
            assertTrue(fragment.isAdded)
        }
    }
}
