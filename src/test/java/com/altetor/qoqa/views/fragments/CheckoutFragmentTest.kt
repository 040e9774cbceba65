package com.altetor.qoqa.views.fragments

import android.os.Bundle
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 23: the checkout opened from the navigation graph for an offer shows the offer's cart, on the app's CheckoutViewModel. */
@RunWith(RobolectricTestRunner::class)
class CheckoutFragmentTest {

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v1/offers/7") -> """{"data":{"type":"offer","id":"7","attributes":{"title":"Coffee week"}}}"""
            request.startsWith("GET /v2/offers/7/carts") ->
                """{"cart":{"id":"c1","cart_items":[{"offer_stock_id":"s1","display_title":"Espresso machine","lot_quantity":2}]}}"""
            else -> null
        }
    } }

    private var activity: MainActivity? = null

    /** The activity's view models are cleared first, so that the checkout's offer updates stop with the test. */
    @After
    fun stopServer() {
        activity?.viewModelStore?.clear()
        app.close()
    }

    private fun texts(view: View): List<String> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) }
        }
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        return root(view)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    @Test
    fun opensForAnOfferAndShowsItsCart() {
        val (activity, first) = app.open(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") })
        this.activity = activity
        app.await { (first as CheckoutFragment).checkoutViewModel.cartLiveData.value?.id == "c1" }
        assertTrue(app.wasAsked("GET /v2/offers/7/carts"))
        // Opened again once the cart is in (the activity's view model keeps it), since Compose's frame clock
        // recomposes in place only in a run's first test.
        activity.navController.navigate(R.id.checkoutFragment, Bundle().apply { putString("offerId", "7") })
        app.idle(1000)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
        assertTrue(texts(fragment.requireView()).any { "Espresso machine" in it })
    }
}
