/*
 * Resolves OrderViewModel for order R1 from the harness's Koin and calls getSWBInvoiceLink. The
 * harness answers only the short_tokens path and gives 404 elsewhere. The link is expected back
 * with the token appended as a query parameter, and a protocol-relative link is expected to gain
 * https. A refused token is expected to give null.
 */
package app.viewmodel2

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The order page's SwissBilling invoice: its link is opened with a short token fetched for the session. */
@RunWith(RobolectricTestRunner::class)
class OrderViewModelTest {
    /**
     * Nullable so tearDown can skip close when a test failed before the harness was built.
     */
    private var harness: AccountServerHarness? = null

    @After
    fun tearDown() { harness?.close() }

    private fun viewModel(tokenAnswer: Pair<Int, String>): OrderViewModel {
        val server = AccountServerHarness { request ->
            if (request.url.encodedPath == "/v2/users/me/short_tokens") tokenAnswer else 404 to ""
        }.also { harness = it }
        server.logIn()
        // parametersOf passes the order reference the view model is built for.
        return server.koin.get<OrderViewModel> { parametersOf("R1") }
    }

    @Test
    fun theInvoiceLinkCarriesTheShortToken() {
        val vm = viewModel(200 to """{"token":"t1"}""")
        assertEquals("https://swb.test/R1?token=t1", runBlocking { vm.getSWBInvoiceLink("https://swb.test/R1") })
        assertTrue(harness!!.sent.any { it.first.url.encodedPath == "/v2/users/me/short_tokens" })
    }

    @Test
    fun aProtocolRelativeInvoiceLinkCarriesTheShortTokenToo() {
        val vm = viewModel(200 to """{"token":"t1"}""")
        // //swb.test is expected to come back with the https scheme and the same token.
        assertEquals("https://swb.test/R1?token=t1", runBlocking { vm.getSWBInvoiceLink("//swb.test/R1") })
    }

    @Test
    fun noLinkOpensWhenTheTokenIsRefused() {
        val vm = viewModel(401 to "")
        // A 401 on the token yields null rather than the link without a token.
        assertNull(runBlocking { vm.getSWBInvoiceLink("https://swb.test/R1") })
    }
}
