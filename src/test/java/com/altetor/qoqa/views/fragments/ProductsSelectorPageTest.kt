package com.altetor.qoqa.views.fragments

import androidx.compose.ui.semantics.SemanticsProperties
import app.checkout.PurchaseOptionBottomSheet
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import androidx.compose.ui.semantics.getOrNull
import app.checkout.clickables
import app.checkout.composeRoot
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
 * The offer page's buy of an offer made of two products opens the products selector, which lists the
 * offer's spaces (loaded by the offer page) with each product's own stock state and add-to-cart.
 */
@RunWith(RobolectricTestRunner::class)
class ProductsSelectorPageTest {

    private var maxReached = false
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/offers/9/offer_spaces") ->
                """[{"id":"a","title":"Coffee beans","offer_stocks":{"sa":{}}},{"id":"b","title":"Milk jug","offer_stocks":{"sb":{}}}]"""
            request.startsWith("GET /v2/offers/9/stocks") ->
                """{"a":{"id":"a","stock_status":{"sa":"available"}},"b":{"id":"b","stock_status":{"sb":"sold_out"}}}"""
            request.startsWith("GET /v1/offers/9") ->
                """{"data":{"type":"offer","id":"9","attributes":{"title":"Breakfast set","offer_spaces_count":2,""" +
                    """"start_at":"2020-01-01T00:00:00.000Z","stop_at":"2099-01-01T00:00:00.000Z"}}}"""
            request.startsWith("POST /v2/carts/set_quantity") ->
                """{"cart":{"id":"c1","total":9.5,"has_reached_max_quantity":$maxReached,""" +
                    """"cart_items":[{"offer_stock_id":"sa","title":"Coffee beans","lot_quantity":1}]}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /** The offer page of offer 9, its spaces loaded, bought: the fragment then shown. */
    private fun openSelector(): ProductsSelectorFragment {
        val (activity, page) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "9").toBundle())
        page as OfferDetailFragment
        app.await { page.offer?.offerSpacesCount == 2 && page.productViewModel.state.value?.stock?.size == 2 }
        (page.requireView() as OfferDetailView).onPurchase(page.offer, null)
        app.idle(1000)
        val selector = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            .childFragmentManager.primaryNavigationFragment as ProductsSelectorFragment
        // Composed again twice: the product's one stock is chosen while composing, and shown on the next pass.
        repeat(2) { app.remount(selector.requireView()); app.idle(500) }
        return selector
    }

    private fun texts(fragment: ProductsSelectorFragment) = composeRoot(fragment.requireView())?.texts().orEmpty()

    @Test
    fun buyingAMultiProductOfferListsItsProductsAndAddsTheChosenOne() {
        val selector = openSelector()
        assertTrue(app.wasAsked("GET /v2/offers/9/offer_spaces"))
        val shown = texts(selector)
        assertTrue(shown.toString(), shown.any { it.startsWith("Breakfast set") } && "Coffee beans" in shown && "Milk jug" in shown)

        clickables(selector.requireView()).first { "Add to cart" in it.texts() }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.await { selector.viewModel.stateLiveData.value?.cart?.quantityOf("sa") == 1 }
        assertTrue(app.wasAsked("POST /v2/carts/set_quantity"))
    }

    @Test
    fun aSoldOutProductCannotBeAddedAndTheCartsLimitStopsMore() {
        maxReached = true
        val selector = openSelector()
        // The milk jug's only stock is sold out: its button says so and is disabled; the beans' one is not.
        val buttons = clickables(selector.requireView())
        val soldOut = buttons.single { "Variant attribute soldout" in it.texts() }
        assertTrue(soldOut.config.getOrNull(SemanticsProperties.Disabled) != null)
        val add = buttons.single { "Add to cart" in it.texts() }
        assertEquals(null, add.config.getOrNull(SemanticsProperties.Disabled))

        add.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        app.await { selector.viewModel.stateLiveData.value?.cart?.quantityOf("sa") == 1 }
        repeat(2) { app.remount(selector.requireView()); app.idle(500) }
        // In the cart, the beans show a quantity stepper; the cart has reached its limit, so its plus is disabled.
        val disabled = clickables(selector.requireView()).filter { it.config.getOrNull(SemanticsProperties.Disabled) != null }
        assertEquals(texts(selector).toString(), 2, disabled.size)
    }

    @Test
    fun aReservedStockErrorOpensThePurchaseOptionSheetWhoseConfirmAddsThatStock() {
        val selector = openSelector()
        // The cart answers error 28 (the stock is reserved): an option error of type 2 for the stock asked.
        val reserved = """{"errors":[{"code":28,"title":"Reserved","detail":"Held in another cart"}]}"""
        selector.viewModel.handleRequestError("sb", HttpException(Response.error<String>(422, reserved.toResponseBody())))
        app.idle(1000)
        val sheet = selector.parentFragmentManager.fragments.filterIsInstance<PurchaseOptionBottomSheet>().single()
        assertEquals(2, sheet.type)
        sheet.binding.placeAction.performClick()
        app.await { app.wasAsked("POST /v2/carts/set_quantity") }
        assertTrue(app.wasAsked("POST /v2/carts/set_quantity"))
    }
}
