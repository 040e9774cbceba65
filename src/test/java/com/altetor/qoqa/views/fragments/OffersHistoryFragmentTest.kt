/*
 * Drives the offers-history screen against a fake server that answers each request line with a
 * fixed body: the test opens the Other page, taps its history entry and reads the composed texts
 * until both past offers show. It then opens the filters sheet, types a search text and validates
 * it. Finally it checks that the server was asked with q=lamp and that only the matching offer is
 * left, under a chip showing the search. Paging of the filter view model's offers is collected
 * only around each wait and cancelled after it.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.layOut
import app.checkout.texts
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Other page's history of offers lists past offers from the server, and its filters search them. */
@RunWith(RobolectricTestRunner::class)
class OffersHistoryFragmentTest {

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/other_links") -> "[]"
            request.startsWith("GET /v2/websites") ->
                """[{"id":"1","name":"QoQa","identifier":"qoqa","kind":"shop","show_in_offer_history":true}]"""
            // This branch must come before the general history branch, because `when` takes the
            // first match: a request line holding q=lamp gets only the desk lamp, with total_count
            // 1.
            request.startsWith("GET /v2/offers_history") && "q=lamp" in request ->
                """{"offers":[{"id":"o2","title":"Desk lamp","website_name":"QoQa"}],"meta":{"is_last_page":true,"total_count":1}}"""
            // Any other history request gets both offers on a single last page, so no further page
            // is asked for.
            request.startsWith("GET /v2/offers_history") ->
                """{"offers":[{"id":"o1","title":"Kettle","website_name":"QoQa"},{"id":"o2","title":"Desk lamp","website_name":"QoQa"}],
                    "meta":{"is_last_page":true,"total_count":2}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun listsThePastOffersAndSearchesThem() {
        val (activity, other) = app.open(R.id.otherFragment)
        layOut(activity)
        app.idle(100)
        // The history entry is found among clickable nodes by its localized title and clicked
        // through its semantics action, not through a touch event.
        clickables(other.requireView()).first { other.getString(R.string.history_of_offers) in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(1000)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
        // After navigation settles, the history screen is the nav host's primary fragment.
        val history = navHost.childFragmentManager.primaryNavigationFragment as OffersHistoryFragment
        val view = history.requireView()
        // Each read re-mounts the view, then idles and lays out twice so that recompositions
        // caused by new data are measured before the texts are read; it gives an empty list when
        // no compose root is found.
        fun shown(): List<String> {
            app.remount(view)
            repeat(2) { app.idle(10); layOut(activity) }
            return composeRoot(view)?.texts().orEmpty()
        }
        var collecting = app.collectPages(history.filterViewModel.offers)
        app.await { shown().containsAll(listOf("Kettle", "Desk lamp")) }
        // The message is the list of shown texts, so a failure prints what was on screen.
        assertTrue(shown().toString(), shown().containsAll(listOf("Kettle", "Desk lamp")))
        collecting.cancel()

        // The filters sheet: the text typed and validated asks the server for those offers only.
        clickables(view).first { history.getString(R.string.filters_title) in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Laying out again here makes the sheet's nodes exist before the lookups that follow.
        shown()
        // The sheet keeps the text typed until it is validated.
        clickables(view).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("lamp"))
        clickables(view).first { history.getString(R.string.filters_validate) in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        // A new collection starts because the earlier one was cancelled, and the changed filter
        // needs its pages loaded again.
        collecting = app.collectPages(history.filterViewModel.offers)
        // Only the filtered answer can remove Kettle while keeping Desk lamp, so this wait ends on
        // the q=lamp response.
        app.await { shown().let { "Kettle" !in it && "Desk lamp" in it } }
        collecting.cancel()
        assertTrue(app.asked.toString(), app.asked.any { it.startsWith("GET /v2/offers_history") && "q=lamp" in it })
        // The applied search shows as a chip above the list.
        assertEquals(listOf("lamp", "Desk lamp"), shown().filter { it == "lamp" || it == "Desk lamp" || it == "Kettle" })
    }
}
