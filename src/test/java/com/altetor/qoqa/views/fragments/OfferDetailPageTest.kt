package com.altetor.qoqa.views.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.PurchaseOptionBottomSheet
import app.screens.OfferDetailArgs
import app.screens.OfferDetailDialogLauncher
import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer page in MainActivity on a started QoqaApp, opened by id: the offer is fetched and its title shows. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailPageTest {

    private val app by lazy { AppOnLocalServer { request ->
        if (request.startsWith("GET /v1/offers/7"))
            """{"data":{"type":"offer","id":"7","attributes":{"title":"Espresso machine","subtitle":"with grinder"}}}"""
        else null
    } }

    @After
    fun stopServer() = app.close()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun opensByIdAndShowsTheFetchedOffersTitle() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        app.await { fragment.offer?.title != null && texts(fragment.requireView()).any { "Espresso machine" in it } }
        assertTrue(app.wasAsked("GET /v1/offers/7"))
        assertTrue(texts(fragment.requireView()).any { it.contains("Espresso machine") })
    }

    @Test
    fun anOptionErrorOfTypeOneOpensTheSheetWithItsWarningAndNoPlaceAction() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        OfferDetailDialogLauncher(fragment).invoke(CheckoutViewModel.OptionErrorData(1, "Cart taken", "One order per offer", "s1"))
        app.idle(1000)
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<PurchaseOptionBottomSheet>().single()
        assertEquals(View.GONE, sheet.binding.placeAction.visibility)
        // The error's title is the sheet's warning (in place of the default one), its message the explanation.
        assertEquals("Cart taken", sheet.binding.warningMessage.text.toString())
        assertEquals("One order per offer", sheet.binding.explanationContent.text.toString())
    }
}
