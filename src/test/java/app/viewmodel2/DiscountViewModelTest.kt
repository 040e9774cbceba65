package app.viewmodel2

import app.models.AppPreferences
import app.models.ModelsKoinComponent
import ch.altetor.api.json.DiscountTransactions.TransactionHistory
import com.altetor.qoqa.LocalApiApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 54 (cashback): the view model's fetch through the app's Koin graph and ApiService, answered locally. */
@RunWith(RobolectricTestRunner::class)
class DiscountViewModelTest {

    private val body = """{"monetized_amount":"CHF 12.50","title":"Cashback","transactions_history":[
        {"title":"Order 1","monetized_amount":"+ CHF 10","type":"credit","date":"2024-03-01"},
        {"title":"Order 2","monetized_amount":"- CHF 2","type":"debit","date":"2023-12-24"}]}"""
    private lateinit var host: LocalApiApp
    private val requests get() = host.requests

    @Before
    fun startAppWithLocalApi() {
        host = LocalApiApp { if (it.url.encodedPath.endsWith("discount_transactions")) body else null }
        loadKoinModules(module { single { ModelsKoinComponent(host.api, get(), get()) } })
    }

    @Test
    fun loggedInUserGetsTheCashbackTransactions() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        val viewModel = DiscountViewModel()

        runBlocking { viewModel.fetchCashbackTransactions() }

        val request = requests.single()
        assertEquals("/v2/users/me/discount_transactions", request.url.encodedPath)
        assertEquals("sunrise", request.url.queryParameter("kind"))
        assertEquals("Token token=\"secret\"", request.header("Authorization"))
        val transactions = viewModel.discountTransactions.value!!
        assertEquals("CHF 12.50", transactions.monetizedAmount)
        assertEquals(listOf(TransactionHistory.Type.CREDIT, TransactionHistory.Type.DEBIT), transactions.transactions!!.map { it.type })
        assertEquals(DiscountViewModel.DiscountState(inProgress = false), viewModel.state.value)
    }
}
