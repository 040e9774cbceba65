/*
 * Drives MainActivity to the purchase-option-failed screen for order o1, then checks the request
 * the screen makes and the texts it shows. startApp starts the app and then loads a Koin module.
 * That module's ServiceBundle sends every API call through an interceptor, which records the
 * request in seen and answers with one fixed JSON body without reaching a network. The test
 * navigates, polls the main looper until the title is filled, and asserts on the recorded path and
 * the bound views.
 */
package com.altetor.qoqa.views.fragments

import com.altetor.qoqa.startQoqaApp
import android.os.Bundle
import android.os.Looper
import app.api.ApiService
import app.models.ServiceBundle
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.activities.MainActivity
import java.time.Duration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class PurchaseOptionFailedFragmentTest {

    /**
     * Filled by the interceptor on each API call and read once the screen has loaded, so the path
     * the screen built can be checked.
     */
    private val seen = mutableListOf<Request>()

    /** Starts QoqaApp as MainActivityStartTest does. */
    private fun startApp() {
        startQoqaApp()
        // The screen's API answered by a local fake server.
        loadKoinModules(module {
            single {
                // The interceptor never calls chain.proceed, so each request gets a 200 with the
                // same body whatever its path, and the screen's fields come from that JSON.
                val client = get<OkHttpClient>().newBuilder().addInterceptor(Interceptor { chain ->
                    seen.add(chain.request())
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body("""{"offer_id":"42","title":"Option sold out","subtitle":"Sorry","content":"Refunded","cta_view_offer":"See offer"}""".toResponseBody())
                        .build()
                }).build()
                // Only the call factory is swapped. The rest of the Retrofit setup and the other
                // two bundle members come from the started app's Koin graph.
                ServiceBundle(get<Retrofit>().newBuilder().callFactory(client).build().create(ApiService::class.java), get(), get())
            }
        })
    }

    @Test
    fun failedOptionScreenFetchesTheOrdersFailureAndShowsIt() {
        ShadowChoreographer.setPaused(true)
        startApp()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The orderId argument o1 is the segment asserted in the request path below.
            activity.navController.navigate(R.id.purchaseOptionFailedFragment, Bundle().apply { putString("orderId", "o1") })
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!
            var screen: PurchaseOptionFailedFragment? = null
            // Runs up to 50 rounds of 100 ms looper time, about 5 seconds, each followed by a 20
            // ms real sleep that gives work off the main thread time to finish. The loop ends
            // early once the title has text.
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                screen = navHost.childFragmentManager.primaryNavigationFragment as? PurchaseOptionFailedFragment
                if (screen?.binding?.titleText?.text?.isNotEmpty() == true) break
                Thread.sleep(20)
            }
            // single throws unless exactly one recorded request has this path part.
            val request = seen.single { it.url.encodedPath.contains("purchase_option_failed") }
            assertEquals("/v2/users/me/orders/o1/purchase_option_failed", request.url.encodedPath)
            // If no screen was found within the rounds, screen!! fails here.
            assertEquals("Option sold out", screen!!.binding.titleText.text.toString())
            assertEquals("Refunded", screen.binding.contentText.text.toString())
            assertEquals("See offer", screen.binding.viewOfferButton.text.toString())
        }
    }
}
