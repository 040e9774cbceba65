package app.viewmodel2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Choosing the order a support request is about, without its screen: its chat's first steps, and the order search the term typed starts. */
@RunWith(RobolectricTestRunner::class)
class SupportChooseOrderTest {

    private val purchases = """{"purchases":[{"id":"P1","reference":"R1","kind":"order","title":"Kettle"},
        {"id":"P2","reference":"R2","kind":"order","title":"Kettle lid"}]}"""
    private var user = ""
    private val server = AccountServerHarness {
        if (it.url.encodedPath == "/v1/users/me") 200 to """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"$user}}}"""
        else 200 to purchases
    }.also { it.logIn() }

    /** The ids of the bot's messages and the answers offered, for the user the server knows ([signedIn]). */
    private fun chat(signedIn: Boolean): Pair<List<String?>, List<List<java.io.Serializable?>>> {
        // Signs in as the app does at start: a stored token that loadUser takes up (the user is kept before its Firebase step).
        if (signedIn) runCatching { kotlinx.coroutines.runBlocking { server.koin.get<app.models.UserModel>().loadUser() } }
        else server.koin.get<app.models.AppPreferences>().setTokenUrl(null)
        val presenter = app.support2.SupportChatPresenter(SupportOrderViewModel())
        val messages = mutableListOf<String?>()
        val choices = mutableListOf<List<java.io.Serializable?>>()
        presenter.messageSource.subscribe { messages += it.id }
        presenter.choiceSource.subscribe { choices += it.answers.map { a -> a.data } }
        presenter.showStep(app.support2.SupportChatPresenter.ChatStep.WELCOME)
        return messages to choices
    }

    @Test
    fun aSignedOutUserIsOfferedToLogInOrSearch() {
        assertEquals(listOf("welcome", "ask_login", "ask_ref") to listOf(listOf("login", "search")), chat(signedIn = false))
    }

    @Test
    fun aSignedInUserWithoutOrdersIsOfferedTheSearchOnlyAndOneWithOrdersTheirOrders() {
        assertEquals(listOf("welcome", "connected_as", "no_order", "no_order_ask_Ref") to listOf(listOf("search")), chat(signedIn = true))
        user = ""","first_order_date":"2020-01-02T00:00:00.000Z""""
        assertEquals(listOf("welcome", "connected_as", "ask_orders") to listOf(emptyList<String>()), chat(signedIn = true))
    }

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
