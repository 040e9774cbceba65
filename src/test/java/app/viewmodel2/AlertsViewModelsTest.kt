/*
 * Exercises three alert view models on the harness's Koin graph. Its answerer serves the alert
 * topics, the notification grouping config and the current user, and answers 404 to anything else.
 * Subscriptions are found by filtering the recorded requests for POSTs to /v2/alerts and reading
 * their query parameters. Work that resumes on the main looper is waited for with awaitMain, while
 * suspending actions run under runBlocking. The first two tests log in first; the onboarding test
 * only needs the topic list.
 */
package app.viewmodel2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The alert screens' view models (push topics, newsletters, notification onboarding) on the app's modules and a local answerer. */
@RunWith(RobolectricTestRunner::class)
class AlertsViewModelsTest {

    /**
     * One topic, id 5, with push and newsletter both enabled and neither subscribed; /v2/alerts
     * nests it in a single group.
     */
    private val topic = """{"id":"5","identifier":"website_offer","name":"Daily","website_name":"Shop","newsletter_enabled":true,
        "newsletter_subscribed":false,"push_enabled":true,"push_subscribed":false}"""
    /**
     * Built as a field, so Koin starts when JUnit creates the test instance; tearDown stops it.
     */
    private val server = AccountServerHarness { request ->
        val path = request.url.encodedPath
        when {
            path == "/v2/alerts" -> 200 to """[{"name":"Offers","identifier":"offers","push_topics":[$topic]}]"""
            // Echoes the is_grouped query parameter, or false when it is absent. A plain read
            // therefore answers false, while a PUT with is_grouped=true answers true.
            path == "/v2/users/me/notifications_config" ->
                200 to """{"is_grouped":${request.url.queryParameter("is_grouped") ?: "false"}}"""
            path == "/v1/users/me" -> 200 to """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
            else -> 404 to ""
        }
    }
    /**
     * A getter, so each read filters the requests recorded up to that moment.
     */
    private val alertCalls get() = server.sent.map { it.first }.filter { it.url.encodedPath == "/v2/alerts" && it.method == "POST" }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pushTopicSwitchSubscribesThenRefreshReadsTheGroupingThatTheSwitchFlips() {
        server.logIn()
        val viewModel = NotificationSettingsViewModel(server.koin.get(), server.koin.get())

        viewModel.subscribe("5", "website_offer")
        // subscribe returns before its request is sent, so the test polls until the POST has been
        // recorded.
        server.awaitMain { alertCalls.isNotEmpty() }
        assertEquals(listOf("5"), alertCalls.single().url.queryParameterValues("push_topic_ids[]"))
        assertEquals("push", alertCalls.single().url.queryParameter("subscription_type"))

        // The screen's resume: topics again, then the grouping read from the server.
        kotlinx.coroutines.runBlocking { viewModel.actionRefresh() }
        server.awaitMain { viewModel.notificationsGrouped.value != null }
        assertEquals(false, viewModel.notificationsGrouped.value)

        // Flips the grouping that the refresh read, false to true; the new value must show in the
        // LiveData and go out as a PUT query parameter.
        kotlinx.coroutines.runBlocking { toggleGroupNotifications(viewModel) }
        assertEquals(true, viewModel.notificationsGrouped.value)
        assertTrue(server.sent.any { it.first.method == "PUT" && it.first.url.queryParameter("is_grouped") == "true" })
    }

    @Test
    fun newsletterSubscriptionSendsTheNewsletterTopicThenRefreshesTheUser() {
        server.logIn()
        val viewModel = NewsletterAlertsViewModel()

        kotlinx.coroutines.runBlocking { SubscribeToNewsletterCoroutine(viewModel, "5", "Shop")() }

        assertEquals("newsletter", alertCalls.single().url.queryParameter("subscription_type"))
        assertEquals(listOf("5"), alertCalls.single().url.queryParameterValues("push_topic_ids[]"))
        // The user reload must come after the subscribing POST, so the first /v1/users/me index
        // must be greater than the first POST's index.
        assertTrue(server.sent.indexOfFirst { it.first.url.encodedPath == "/v1/users/me" } > server.sent.indexOf(server.sent.first { it.first.method == "POST" }))
    }

    @Test
    fun onboardingSwitchSubscribesThePushTopicAndAsksForThePermission() {
        val viewModel = SelectableListViewModel(server.koin.get())
        // The view model fetches its items on creation; the test waits until the single topic has
        // arrived.
        server.awaitMain { viewModel.state.value.items.isNotEmpty() }
        val item = viewModel.state.value.items.single()

        item.onClick(true)
        viewModel.onToggled()

        server.awaitMain { alertCalls.isNotEmpty() }
        assertEquals("push", alertCalls.single().url.queryParameter("subscription_type"))
        assertEquals(true, viewModel.state.value.items.single().enabled)
        // Unit in permissionRequests means the switch also asked for the notification permission.
        assertEquals(Unit, viewModel.permissionRequests.value)
    }
}
