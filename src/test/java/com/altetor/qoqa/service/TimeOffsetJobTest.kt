/*
 * Starts the app and swaps in a Koin module whose HTTP client answers from an interceptor instead
 * of the network. It then runs the repository's time-offset update directly. The first test also
 * sends the time-changed broadcast and checks that the stored offset is dropped before the update
 * stores a new one. Both tests read Joda's clock, which @After sets back to the system clock.
 */
package com.altetor.qoqa.service

import com.altetor.qoqa.startQoqaApp
import android.content.Intent
import android.os.Looper
import app.api.ApiService
import app.api2.CoroutineServerFactory
import app.api2.ServerUrls
import app.models.AppPreferences
import app.models.OfferStatusRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeOffsetJobTest {

    /** The server, answered on this machine: v1/server_time gives [serverTime], anything else fails. */
    private fun answerServerTime(serverTime: String?) {
        // A null serverTime turns even the server_time path into a 500.
        val answer = Interceptor { chain ->
            val path = chain.request().url.encodedPath
            val ok = path == "/v1/server_time" && serverTime != null
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(if (ok) 200 else 500).message(if (ok) "OK" else "Error")
                .body((if (ok) "{\"server_time\":\"$serverTime\"}" else "{}").toResponseBody("application/json".toMediaType()))
                .build()
        }
        // These definitions are loaded after startQoqaApp, and the test's get calls resolve to
        // them, so the repository's API calls reach the interceptor.
        loadKoinModules(module {
            single<OkHttpClient> { OkHttpClient.Builder().addInterceptor(answer).build() }
            single<ApiService>(definition = CoroutineServerFactory(ServerUrls("http://localhost/", "http://localhost/")))
            single { OfferStatusRepository(get(), get(), get(), get(), get()) }
        })
    }

    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun clockChangeDropsTheOldOffsetAndTheJobStoresTheServerOne() {
        startQoqaApp()
        answerServerTime(DateTime.now().plusHours(1).toString())
        val preferences = get<AppPreferences>(AppPreferences::class.java)
        val offsetKey = preferences.devicePreferences.dateTimeOffsetKey
        // A stored non-zero offset, so that its removal by the broadcast can be seen.
        preferences.devicePreferences.setDateTimeOffset(42L)

        // The system's broadcast reaches TimeChangedReceiver through the manifest.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // Idling the main looper delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // setDateTimeOffset keeps the offset in the device's preference file.
        assertTrue(!preferences.devicePreferences.preferences.contains(offsetKey))

        // What UpdateTimeOffsetJobService runs: the device is about one hour behind the server.
        val results = mutableListOf<Boolean>()
        runBlocking { get<OfferStatusRepository>(OfferStatusRepository::class.java).updateTimeOffsetIfNeeded { results.add(it) } }
        assertEquals(listOf(true), results)
        val stored = preferences.devicePreferences.preferences.getLong(offsetKey, 0L)
        // One hour is 3,600,000 ms. The server time was taken before the update ran, so the offset
        // comes out slightly short of that, and up to 10 s short is allowed.
        assertTrue(stored in 3_590_000L..3_600_000L)
        // Joda's clock now runs over 59 minutes ahead of the system's, so the offset is applied to
        // it as well as stored.
        assertTrue(DateTime.now().isAfter(DateTime(System.currentTimeMillis()).plusMinutes(59)))
    }

    @Test
    fun failedServerCallReportsFalseAndKeepsTheClock() {
        startQoqaApp()
        answerServerTime(null)
        val results = mutableListOf<Boolean>()
        runBlocking { get<OfferStatusRepository>(OfferStatusRepository::class.java).updateTimeOffsetIfNeeded { results.add(it) } }
        assertEquals(listOf(false), results)
        assertEquals(System.currentTimeMillis().toDouble(), DateTimeUtils.currentTimeMillis().toDouble(), 1000.0)
    }
}
