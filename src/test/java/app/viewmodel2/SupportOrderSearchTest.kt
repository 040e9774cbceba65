package app.viewmodel2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67 (its order search, the screen is not built yet): the term typed searches the user's purchases. */
@RunWith(RobolectricTestRunner::class)
class SupportOrderSearchTest {

    private val purchases = """{"purchases":[{"id":"P1","reference":"R1","kind":"order","title":"Kettle"},
        {"id":"P2","reference":"R2","kind":"order","title":"Kettle lid"}]}"""
    private val server = AccountServerHarness { 200 to purchases }.also { it.logIn() }

    @After
    fun tearDown() = server.close()

    @Test
    fun aTypedTermSearchesTwentyOrdersAtMostAndOffersNoMore() {
        val viewModel = SupportOrderViewModel()
        viewModel.pageLimit = 2
        viewModel.selectedTerm.value = "kettle"
        server.awaitMain { viewModel.purchasesLiveData.value != null }
        assertEquals(listOf("R1", "R2"), viewModel.purchasesLiveData.value!!.map { it.reference })
        val url = server.sent.single { it.first.url.encodedPath.endsWith("/purchases") }.first.url
        assertEquals("kettle" to "20", url.queryParameter("q") to url.queryParameter("per_page"))
        assertEquals(false, viewModel.visibleLiveData.value)
    }

    @Test
    fun withoutATermAFullPageOffersMoreAndAStaleAnswerIsDropped() {
        val viewModel = SupportOrderViewModel()
        viewModel.pageLimit = 2
        viewModel.selectedTerm.value = ""
        server.awaitMain { viewModel.visibleLiveData.value != null }
        assertEquals("2", server.sent.single { it.first.url.encodedPath.endsWith("/purchases") }.first.url.queryParameter("per_page"))
        assertEquals(true, viewModel.visibleLiveData.value)
        // An answer for a term that is no longer the one typed is not listed.
        viewModel.purchasesLiveData.value = null
        kotlinx.coroutines.runBlocking { SupportOrderSearchCoroutine(viewModel, "lid")() }
        assertEquals(null, viewModel.purchasesLiveData.value)
    }
}
