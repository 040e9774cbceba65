/*
 * Checks the cashback flow two ways. One test calls the view model's fetch directly and inspects
 * the single request and the parsed result. The other opens MainActivity under Robolectric,
 * navigates to the cashback destination and reads the rendered balance and list. Both share one
 * JSON answer, which LocalApiApp's lambda serves for any path ending in discount_transactions. The
 * Koin override from startAppWithLocalApi makes ModelsKoinComponent use that host's api. Each test
 * stores a token in AppPreferences before anything is fetched.
 */
package app.viewmodel2

import app.models.AppPreferences
import app.models.ModelsKoinComponent
import ch.altetor.api.json.DiscountTransactions.TransactionHistory
import com.altetor.qoqa.LocalApiApp
import kotlinx.coroutines.runBlocking
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DiscountTransactionAdapter
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.activities.MainActivity
import com.altetor.qoqa.views.fragments.CashbackFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Cashback: the view model's fetch through the app's Koin graph and ApiService, answered locally, and the cashback screen opened in MainActivity on it. */
@RunWith(RobolectricTestRunner::class)
class DiscountViewModelTest {

    /**
     * The body holds a balance and two transactions in different years, newest first: a credit
     * dated 2024 and a debit dated 2023. The screen test expects these to become two year groups.
     */
    private val body = """{"monetized_amount":"CHF 12.50","title":"Cashback","transactions_history":[
        {"title":"Order 1","monetized_amount":"+ CHF 10","type":"credit","date":"2024-03-01"},
        {"title":"Order 2","monetized_amount":"- CHF 2","type":"debit","date":"2023-12-24"}]}"""
    private lateinit var host: LocalApiApp
    private val requests get() = host.requests

    @Before
    fun startAppWithLocalApi() {
        // Only paths ending in discount_transactions get the body; for every other path the lambda
        // yields null.
        host = LocalApiApp { if (it.url.encodedPath.endsWith("discount_transactions")) body else null }
        // Replaces the ModelsKoinComponent single so code resolving it from Koin talks to
        // host.api; its other two constructor arguments are still resolved from the app's graph by
        // get().
        loadKoinModules(module { single { ModelsKoinComponent(host.api, get(), get()) } })
    }

    @Test
    fun loggedInUserGetsTheCashbackTransactions() {
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        val viewModel = DiscountViewModel()

        runBlocking { viewModel.fetchCashbackTransactions() }

        // single() fails unless exactly one request was recorded during the fetch.
        val request = requests.single()
        assertEquals("/v2/users/me/discount_transactions", request.url.encodedPath)
        assertEquals("sunrise", request.url.queryParameter("kind"))
        assertEquals("Token token=\"secret\"", request.header("Authorization"))
        val transactions = viewModel.discountTransactions.value!!
        assertEquals("CHF 12.50", transactions.monetizedAmount)
        // The type strings credit and debit map to the enum in the order the JSON lists them.
        assertEquals(listOf(TransactionHistory.Type.CREDIT, TransactionHistory.Type.DEBIT), transactions.transactions!!.map { it.type })
        // Once the fetch has returned, the state is no longer in progress.
        assertEquals(DiscountViewModel.DiscountState(inProgress = false), viewModel.state.value)
    }

    @Test
    fun cashbackScreenShowsTheBalanceAndTheTransactionsByYear() {
        // With the choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced by the idle calls below.
        ShadowChoreographer.setPaused(true)
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val idle = { ms: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }
            // Advances the main looper's clock by one second so start-up settles before
            // navigating.
            idle(1000)
            controller.get().navController.navigate(R.id.cashback)
            // Another second lets the navigation to the cashback destination complete.
            idle(1000)
            val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.navHost)!!
            // Ten-second wall-clock limit for the poll below; if it runs out, the assertions
            // report whatever state was reached.
            val end = System.currentTimeMillis() + 10_000
            fun list() = (navHost.childFragmentManager.primaryNavigationFragment as CashbackFragment).requireView()
                .findViewById<RecyclerView>(R.id.transactions_list)
            // Polls until the adapter holds items and the list is visible. Each round sleeps 20 ms
            // of real time for background work, then advances the looper 50 ms so posted results
            // reach the views.
            while (((list().adapter as DiscountTransactionAdapter).items.isEmpty() || list().visibility != View.VISIBLE) && System.currentTimeMillis() < end) { Thread.sleep(20); idle(50) }

            val view = (navHost.childFragmentManager.primaryNavigationFragment as CashbackFragment).requireView()
            assertEquals("CHF 12.50", view.findViewById<TextView>(R.id.sold_amout).text.toString())
            // A year header opens each year's group of transactions.
            assertEquals(listOf(2024, null, 2023, null), (list().adapter as DiscountTransactionAdapter).items.map { it.legend })
            assertEquals(View.VISIBLE, list().visibility)
            // The loading indicator is hidden once the list shows.
            assertEquals(View.GONE, view.findViewById<View>(R.id.transactions_loading).visibility)
        }
    }
}
