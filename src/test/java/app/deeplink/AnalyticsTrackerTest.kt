/*
 * Checks that an event sent through the AnalyticsTracker in the harness's Koin graph carries three
 * things: its own parameter, the screen name set on the tracker and the global parameters. The
 * sending happens on another thread, so a Timber tree copies every log message into a blocking
 * queue. The test then waits for the line the tracker logs for the event's bundle.
 */
package app.deeplink

import app.viewmodel2.AccountServerHarness
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @After
    fun tearDown() {
        // Removing the planted tree stops later tests from filling this queue, and stopKoin frees
        // the global Koin context so the next test can start one.
        Timber.uprootAll()
        stopKoin()
    }

    @Test
    fun eventIsSentWithItsParamsTheScreenAndTheGlobalParams() {
        val logged = LinkedBlockingQueue<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged.add(message) }
        })
        // The server answers every request with 404 and an empty body, because the test only needs
        // the Koin graph that the harness builds.
        val tracker = AccountServerHarness { 404 to "" }.koin.get<AnalyticsTracker>()
        tracker.screenName = "home"

        tracker.trackEvent(AnalyticsTracker.EventName.NEWSLETTER_SUBSCRIBE,
            AnalyticsTracker.EventParams(AnalyticsTracker.ParamName.VALUE, "5"))

        // the event is sent from the analytics thread, which logs the bundle it hands to Firebase
        val sent = generateSequence { logged.poll(5, TimeUnit.SECONDS) }.first { it.startsWith("newsletter_subscribe: ") }
        // The sequence above ends when poll times out after 5 seconds and returns null, so a
        // missing event fails the test with NoSuchElementException instead of hanging. Each
        // expected key=value must appear in the logged line, and the line is passed as the
        // assertion message.
        for (param in listOf("value=5", "screenName=home", "platform=app", "shopId=all")) {
            assertTrue(sent, sent.contains(param))
        }
    }
}
