/*
 * Runs PaymentAliasService.createAlias on the app's Koin graph after swapping in an OkHttpClient
 * and an ApiService that a local interceptor serves; the interceptor records each request with its
 * body. TransactionSheet.answer decides what the payment sheet returns. The tests check that the
 * mobile token from the alias start reaches the sheet, and that the card the sheet returns is
 * POSTed to the account's card list with the stored token. They also check that without a session,
 * or without a sheet answer, no card is saved.
 */
package app.deeplink

import com.altetor.qoqa.startQoqaApp
import android.app.Activity
import app.api.ApiService
import app.api2.ApiConverterFactory
import app.models.AppPreferences
import com.squareup.moshi.Moshi
import moe.banana.jsonapi2.JsonApiConverterFactory
import retrofit2.Retrofit
import app.transaction.TransactionResult
import app.transaction.TransactionSheet
import ch.datatrans.payment.exception.TransactionException
import com.altetor.qoqa.exceptions.NotConnectedException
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import payment.BasePayment
import payment.CardExpiry
import payment.CardScheme

/** Saving a card through the payment sheet (its alias), through the app's own Koin wiring. */
@RunWith(RobolectricTestRunner::class)
class PaymentAliasServiceTest {

    /**
     * Each entry pairs a request with its body read as UTF-8. The interceptor may run on an OkHttp
     * thread, so writes are guarded by the list's own lock.
     */
    private val requests = mutableListOf<Pair<Request, String>>()

    /** The shop API: the alias start answers a mobile token, anything else an empty JSON:API list. */
    private val server = Interceptor { chain ->
        val request = chain.request()
        // The body is copied into a Buffer so it can be read as text; a request with no body is
        // recorded as an empty string.
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        synchronized(requests) { requests += request to body }
        // Only the alias-start path gets a mobile token. Every other path, including the card
        // save, gets an empty JSON:API list, and every answer has status 200.
        val answer = if (request.url.encodedPath == "/v2/users/me/cards/alias") """{"mobile_token":"tok-1"}""" else """{"data":[]}"""
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("answer")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    private lateinit var activity: Activity

    @Before
    fun startApp() {
        // GlobalContext.get() below needs Koin to be started already, so the app must start first.
        startQoqaApp()
        // The shop API as CoroutineServerFactory builds it, over a client that answers locally.
        val client = OkHttpClient.Builder().addInterceptor(server).build()
        // The app's own Moshi is reused so responses are parsed by the same adapters the app uses.
        val moshi = GlobalContext.get().get<Moshi>()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(JsonApiConverterFactory.create(moshi)).addConverterFactory(ApiConverterFactory(moshi))
            .build().create(ApiService::class.java)
        // allowOverride lets these two definitions replace the app's own. This happens before
        // PaymentAliasService is first resolved, so the service is built on the local client.
        GlobalContext.get().loadModules(listOf(module { single<OkHttpClient> { client }; single<ApiService> { api } }), allowOverride = true)
        // createAlias needs an activity to present the payment sheet from, so a bare one is set up
        // here.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun stop() {
        // answer is static. Clearing it restores the refusing default that
        // aRefusedSheetSavesNothingAndNoSessionAsksNothing relies on.
        TransactionSheet.answer = null
        stopKoin()
    }

    /**
     * The token stored here is the one expected later in the Authorization header of the card
     * save.
     */
    private fun signIn() = GlobalContext.get().get<AppPreferences>().setTokenUrl("abc")

    @Test
    fun aRegisteredCardIsSavedOnTheAccountUnderItsSchemeName() {
        signIn()
        var token: String? = null
        // The answer captures the mobile token the sheet receives, which must match the tok-1
        // returned by the alias start.
        TransactionSheet.answer = { input ->
            token = input.mobileToken
            TransactionResult(BasePayment("Amex ending 0005", CardExpiry(3, 2029), CardScheme.AMERICAN_EXPRESS, "alias-77"))
        }

        val card = runBlocking { GlobalContext.get().get<PaymentAliasService>().createAlias(activity) }

        assertEquals("tok-1", token)
        // The AMERICAN_EXPRESS scheme comes back as the name american_express, which is also
        // expected in the saved body.
        assertEquals("american_express", card.paymentMethodName)
        // single means exactly one save request reached the card list.
        val (saved, body) = synchronized(requests) { requests.single { it.first.url.encodedPath == "/v1/users/me/cards" } }
        assertEquals("POST", saved.method)
        assertEquals("Token token=\"abc\"", saved.header("Authorization"))
        assertTrue(body, body.contains("alias-77") && body.contains("american_express"))
    }

    @Test
    fun aCardWithoutAnExpiryDateIsSavedWithoutOne() {
        signIn()
        TransactionSheet.answer = { TransactionResult(BasePayment("Visa ending 1111", null, CardScheme.VISA, "alias-8")) }

        val card = runBlocking { GlobalContext.get().get<PaymentAliasService>().createAlias(activity) }

        // A result with a null CardExpiry gives a card whose expirationDate is null, and the save
        // still goes through.
        assertEquals(null, card.expirationDate)
        assertTrue(requests.any { it.first.url.encodedPath == "/v1/users/me/cards" && it.second.contains("alias-8") })
    }

    @Test
    fun aRefusedSheetSavesNothingAndNoSessionAsksNothing() {
        // The payment sheet stand-in refuses unless a test sets its answer.
        val service = GlobalContext.get().get<PaymentAliasService>()
        // Without a stored token the call fails with NotConnectedException before any request is
        // made.
        assertTrue(runCatching { runBlocking { service.createAlias(activity) } }.exceptionOrNull() is NotConnectedException)
        assertTrue(requests.isEmpty())

        signIn()
        // Once signed in, the alias start is requested, the sheet refuses and the
        // TransactionException reaches the caller. The next line checks that no save request
        // followed.
        assertTrue(runCatching { runBlocking { service.createAlias(activity) } }.exceptionOrNull() is TransactionException)
        assertEquals(listOf("/v2/users/me/cards/alias"), requests.map { it.first.url.encodedPath })
    }
}
