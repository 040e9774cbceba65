package com.altetor.qoqa.views.fragments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkout.clickables
import app.checkout.texts
import app.screens.OfferDetailArgs
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.view.OfferDetailView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offer page's buy of a one-product offer with sizes opens the attributes selector, whose picker
 * offers the product's sizes with their stock; a size is chosen and its stock added to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class AttributesSelectorPageTest {

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/offers/7/offer_spaces") ->
                """[{"id":"a","title":"Rain jacket","offer_stocks":{"ss":{},"sm":{},"sl":{}},""" +
                    """"product_attributes_categories":[{"name":"Size","type":"text_short","attributes":""" +
                    """[{"id":"s","name":"S"},{"id":"m","name":"M"},{"id":"l","name":"L"}]}],""" +
                    """"product_attributes_relations":[{"offer_stock_id":"ss","attribute_ids":["s"]},""" +
                    """{"offer_stock_id":"sm","attribute_ids":["m"]},{"offer_stock_id":"sl","attribute_ids":["l"]}]}]"""
            request.startsWith("GET /v2/offers/7/stocks") ->
                """{"a":{"id":"a","stock_status":{"ss":"sold_out","sm":"available","sl":"available"}}}"""
            request.startsWith("GET /v1/offers/7") ->
                """{"data":{"type":"offer","id":"7","attributes":{"title":"Rain jacket","offer_spaces_count":1,""" +
                    """"start_at":"2020-01-01T00:00:00.000Z","stop_at":"2099-01-01T00:00:00.000Z"}}}"""
            request.startsWith("POST /v2/carts/set_quantity") ->
                """{"cart":{"id":"c1","total":49.0,"cart_items":[{"offer_stock_id":"sl","title":"Rain jacket","lot_quantity":1}]}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /** The offer page of offer 7, its space loaded, bought: the selector then shown. */
    private fun openSelector(): AttributesSelectorFragment {
        val (activity, page) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        page as OfferDetailFragment
        app.await { page.offer?.offerSpacesCount == 1 && page.productViewModel.state.value?.stock?.size == 1 }
        (page.requireView() as OfferDetailView).onPurchase(page.offer, null)
        app.idle(1000)
        val selector = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.primaryNavigationFragment as AttributesSelectorFragment
        settle(selector)
        return selector
    }

    /** Composed again twice: the picker's choice is made while composing, and shown on the next pass. */
    private fun settle(selector: AttributesSelectorFragment) = repeat(2) { app.remount(content(selector)); app.idle(500) }

    /** The page's content (the fragment's first compose view is the sticky add-to-cart). */
    private fun content(selector: AttributesSelectorFragment) = selector.binding.mainView

    private fun click(selector: AttributesSelectorFragment, text: String) =
        clickables(content(selector)).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun buyingAnOfferWithSizesOpensTheSelectorWhereTheChosenSizeIsAddedToTheCart() {
        val selector = openSelector()
        click(selector, "L")
        settle(selector)
        click(selector, "Add to cart")
        app.await { selector.attributesViewModel.stateLiveData.value?.cart?.quantityOf("sl") == 1 }
        assertTrue(app.wasAsked("POST /v2/carts/set_quantity"))
    }

    @Test
    fun aSoldOutSizeCannotBeAddedToTheCart() {
        val selector = openSelector()
        // The first available size is chosen at first: M, not the sold-out S.
        assertEquals("sm", selector.cartViewModel.state.value?.selectedOfferStockId)
        click(selector, "S")
        settle(selector)
        val button = clickables(content(selector)).single { "Variant attribute soldout" in it.texts() }
        assertTrue(button.config.getOrNull(SemanticsProperties.Disabled) != null)
    }

    /** While shown, the selector asks for the stocks again every 10 s (a size may sell out meanwhile). */
    @Test
    fun theSelectorKeepsPollingTheStocks() {
        openSelector()
        val polls = { synchronized(app.asked) { app.asked.count { it.startsWith("GET /v2/offers/7/stocks") } } }
        val before = polls()
        app.idle(10_000)
        app.await { polls() > before }
        assertTrue(polls() > before)
    }
}
