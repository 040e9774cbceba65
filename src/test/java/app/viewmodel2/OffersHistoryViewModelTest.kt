/*
 * Builds OffersHistoryViewModel over a harness that serves the websites list and the history page.
 * It then loads the first page by hand through InputStateInit and PagingSource.load, without a
 * Pager. The websites answer mixes a history shop, a hidden shop and a blog, and only the first is
 * expected in websitesLiveData. The query set with setState is expected in the history request's
 * parameters, and stateLiveData2 reports DONE or ERROR after the load.
 */
package app.viewmodel2

import androidx.paging.PagingSource
import app.models.OfferHistoryDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offers history's rules: the past offers' filter (shops, year and month, search) is what the history pages ask for. */
@RunWith(RobolectricTestRunner::class)
class OffersHistoryViewModelTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    /**
     * The harness is built before the view model, because the test expects the view model's
     * websites request, made without any argument pointing at a server, to reach this harness.
     */
    private fun history(historyAnswer: Pair<Int, String>): OffersHistoryViewModel {
        server = AccountServerHarness { request ->
            when (request.url.encodedPath) {
                "/v2/offers_history" -> historyAnswer
                "/v2/websites" -> 200 to """[
                    {"id":"1","name":"QoQa","identifier":"qoqa","kind":"shop","show_in_offer_history":true},
                    {"id":"2","name":"Hidden","identifier":"hidden","kind":"shop","show_in_offer_history":false},
                    {"id":"3","name":"Blog","identifier":"blog","kind":"blog","show_in_offer_history":true}]"""
                else -> 404 to "{}"
            }
        }
        return OffersHistoryViewModel()
    }

    private fun OffersHistoryViewModel.loadFirstPage() = runBlocking {
        // A Refresh with a null key asks for the first page, with a load size of 20 and
        // placeholders disabled.
        InputStateInit(stateLiveData.value!!)().load(PagingSource.LoadParams.Refresh(null, 20, false))
    }

    @Test
    fun onlyHistoryShopsAreOfferedAndTheFilterReachesTheHistoryPage() {
        val viewModel = history(200 to """{"offers":[{"id":"o1","title":"Lamp"}],"meta":{"is_last_page":true,"total_count":1}}""")
        // The websites arrive asynchronously, so the test waits on the main thread until they are
        // set.
        server.awaitMain { viewModel.websitesLiveData.value != null }
        assertEquals(listOf("qoqa"), viewModel.websitesLiveData.value!!.map { it.identifier })

        // Term lamp, month 3, year 2024, and the shop given as a name-to-identifier pair.
        viewModel.setState(OfferHistoryQuery("lamp", 3, "2024", listOf("QoQa" to "qoqa")))
        val page = viewModel.loadFirstPage() as PagingSource.LoadResult.Page

        val url = server.sent.last { it.first.url.encodedPath == "/v2/offers_history" }.first.url
        assertEquals(listOf("qoqa"), url.queryParameterValues("website_identifiers[]"))
        // Month 3 is expected zero-padded as 03.
        assertEquals(listOf("2024", "03", "lamp"), listOf("year", "month", "q").map { url.queryParameter(it) })
        assertEquals(listOf("Lamp"), page.data.map { it.title })
        assertEquals(OfferHistoryDataSource.LoadState.DONE, viewModel.stateLiveData2.value)
    }

    @Test
    fun aRefusedHistoryPageIsAnErrorState() {
        val viewModel = history(404 to "{}")

        // A refused page comes back as LoadResult.Error rather than as a thrown exception.
        assertTrue(viewModel.loadFirstPage() is PagingSource.LoadResult.Error)
        assertEquals(OfferHistoryDataSource.LoadState.ERROR, viewModel.stateLiveData2.value)
    }
}
