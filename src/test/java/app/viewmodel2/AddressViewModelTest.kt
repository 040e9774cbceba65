/*
 * Drives the checkout's shipping-address choice through the app's real Koin graph, with the OkHttp
 * client replaced by an in-process interceptor that records each request and its body. Before each
 * test the app's Koin wiring is built and a token is set. Each test runs
 * UpdateShippingAddressCoroutine directly and idles the main looper so the coroutine's results
 * land. It then inspects the recorded PUT and the view model's loading, navigation and dialog
 * state. The cart answer's status and body are fields, so a test can turn the update into a
 * refusal before it runs.
 */
package app.viewmodel2

import android.app.Application
import android.content.Context
import app.models.AppPreferences
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.initFirebase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Choosing the cart's shipping address in checkout, through the app's own Koin wiring. */
@RunWith(RobolectricTestRunner::class)
class AddressViewModelTest {

    /**
     * Filled on OkHttp's thread and read on the test thread, so every access goes through
     * synchronized(requests).
     */
    private val requests = mutableListOf<Pair<Request, String>>()
    private var cartStatus = 200
    /**
     * Default cart answer for the success case; the refusal test swaps in a 422 with an errors
     * payload.
     */
    private var cartBody = """{"cart":null,"meta":null}"""

    /** Answers every API call here: the cart update and address calls as set by the test. */
    private val server = Interceptor { chain ->
        val request = chain.request()
        // Copies the request body into a buffer so the test can search its text; a request without
        // a body reads as an empty string.
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        synchronized(requests) { requests += request to body }
        val (code, answer) = when {
            // Only PUTs under /v2/carts/ get the configurable cart answer; every other call gets
            // 200 with an empty JSON array.
            request.method == "PUT" && request.url.encodedPath.startsWith("/v2/carts/") -> cartStatus to cartBody
            else -> 200 to "[]"
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("answer")
            .body(answer.toResponseBody("application/json".toMediaType()))
            .build()
    }

    @Before
    fun startApp() {
        val base = RuntimeEnvironment.getApplication()
        initFirebase(base)
        val app = QoqaApp()
        // Calls Application.attach by reflection, so the app instance has the Robolectric
        // application as its base context before initKoin runs.
        Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        // The app's own Koin graph (as QoqaApp.onCreate builds it), with the HTTP client answered here.
        app.initKoin()
        val koin = GlobalContext.get()
        // allowOverride lets this module replace the graph's OkHttpClient, so every API call the
        // graph makes reaches the local interceptor.
        koin.loadModules(listOf(module { single<OkHttpClient> { OkHttpClient.Builder().addInterceptor(server).build() } }), allowOverride = true)
        // The Authorization header asserted later carries exactly this token, as Token
        // token="abc".
        koin.get<AppPreferences>().setTokenUrl("abc")
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun choosingAShippingAddressSetsItOnTheCartAndReturnsToCheckout() {
        val viewModel = AddressViewModel()
        // Set to true first, so the later false proves the coroutine cleared it.
        viewModel.isLoading.value = true

        runBlocking { UpdateShippingAddressCoroutine(viewModel, "c1", "shop", "a7", false).run() }
        // Runs the work the coroutine posted to the main looper before anything is asserted.
        ShadowLooper.idleMainLooper()

        val (put, body) = synchronized(requests) { requests.first { it.first.method == "PUT" } }
        assertEquals("/v2/carts/c1", put.url.encodedPath)
        assertEquals("Token token=\"abc\"", put.header("Authorization"))
        assertTrue(body, body.contains("a7") && body.contains("shop"))
        assertEquals(false, viewModel.isLoading.value)
        assertEquals(NavigationViewModel.NavigationCommand.NavigateBack, viewModel.commands.value)
    }

    @Test
    fun aRefusedAddressStaysOnTheListAndShowsTheServersError() {
        // A 422 with an errors array is the refusal: loading must end, navigation must not go
        // back, and a dialog must be queued.
        cartStatus = 422
        cartBody = """{"errors":[{"code":33,"title":"Phone missing","detail":"Add a phone number"}]}"""
        val viewModel = AddressViewModel()

        runBlocking { UpdateShippingAddressCoroutine(viewModel, "c1", "shop", "a7", false).run() }
        ShadowLooper.idleMainLooper()

        assertFalse(viewModel.isLoading.value!!)
        assertNotEquals(NavigationViewModel.NavigationCommand.NavigateBack, viewModel.commands.value)
        assertNotNull(viewModel.dialogState.value!!.content())
    }
}
