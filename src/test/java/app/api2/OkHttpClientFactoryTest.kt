/*
 * Drives the OkHttpClient that OkHttpClientFactory builds inside a Koin module, with an extra
 * interceptor answering in place of a server. The tests check the headers the factory adds, its
 * error callback, the 412 login flag, and that error bodies and codes still reach the caller
 * unchanged. The Robolectric application is AuthApp, so the factory's login handling can be seen
 * through its loginActive LiveData.
 */
package app.api2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = OkHttpClientFactoryTest.AuthApp::class)
class OkHttpClientFactoryTest {

    class AuthApp : Application(), AuthStateProvider {
        val loginActive = MutableLiveData(false)
        override fun authenticationState() = loginActive
    }

    /**
     * Holds the requests that reached the fake answer, in order, while errors holds the codes
     * passed to the factory's error callback.
     */
    private val seen = mutableListOf<Request>()
    private val errors = mutableListOf<Int>()

    /** The client as the Koin module builds it, answered by a local fake server interceptor. */
    private fun client(code: Int, body: String): OkHttpClient {
        // A fresh Koin application that is not started globally, so each call builds its own
        // client and nothing has to be stopped afterwards.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<Moshi> { Moshi.Builder().build() }
                // The factory gets the anonymous id "anon-1" and the user agent "Shop/1.0", and
                // its last argument records each error response's code.
                single<OkHttpClient>(definition = OkHttpClientFactory(MutableLiveData("anon-1"), null, "Shop/1.0") { errors.add(it.code) })
            })
        }.koin
        // The fake interceptor is added after the factory's own interceptors, so it sees the
        // request with their headers. It never calls proceed, so no network is used.
        return koin.get<OkHttpClient>().newBuilder().addInterceptor(Interceptor { chain ->
            seen.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(body.toResponseBody()).build()
        }).build()
    }

    @Test
    fun requestCarriesUserAgentAndAnonymousIdAndErrorsReachTheCallback() {
        val response = client(500, "").newCall(Request.Builder().url("http://localhost/v1/offers").build()).execute()
        assertEquals(500, response.code)
        assertEquals("Shop/1.0", seen.single().header("User-Agent"))
        assertEquals("anon-1", seen.single().header("Segment-Anonymous-Id"))
        assertEquals(listOf(500), errors)
    }

    @Test
    fun errorCode17On412SetsTheLoginFlag() {
        val app = RuntimeEnvironment.getApplication() as AuthApp
        // Error code 17 inside a 412 body is the case the factory turns into a login request.
        client(412, """{"errors":[{"code":17}]}""").newCall(Request.Builder().url("http://localhost/v1/cart").build()).execute()
        // The flag may be set through the main looper, so idling it runs anything queued there
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, app.loginActive.value)
    }

    @Test
    fun a412ErrorBodyStillReachesTheCaller() {
        val body = """{"errors":[{"code":22,"detail":"One per customer"}]}"""
        val response = client(412, body).newCall(Request.Builder().url("http://localhost/v2/carts/set_quantity").build()).execute()
        // Even after the 412 body has been inspected for error codes, the caller still reads it
        // whole.
        assertEquals(body, response.body!!.string())
    }

    @Test
    fun a503HtmlPageIsAnsweredAsA503() {
        // A non-JSON error page is returned with its own code rather than being changed by the
        // client.
        val response = client(503, "<html>Service unavailable</html>").newCall(Request.Builder().url("http://localhost/v1/offers").build()).execute()
        assertEquals(503, response.code)
    }
}
