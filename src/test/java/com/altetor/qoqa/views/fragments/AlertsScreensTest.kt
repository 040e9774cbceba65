package com.altetor.qoqa.views.fragments

import android.Manifest
import app.models.AppPreferences
import app.models.UserModel
import kotlinx.coroutines.runBlocking
import app.screens.OnboardingNotificationToggle
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alert screens (newsletters, notification onboarding) in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class AlertsScreensTest {

    private val topic = """{"id":"5","name":"Daily","website_name":"Shop","newsletter_enabled":true,
        "newsletter_subscribed":false,"push_enabled":true,"push_subscribed":false}"""
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/alerts") || request.startsWith("POST /v2/alerts") ->
                """[{"name":"Offers","identifier":"offers","push_topics":[$topic]}]"""
            request == "GET /v1/users/me" -> """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun newsletterToggleSubscribesThenRefreshesTheUser() {
        // Signed in: a stored token and the user it loads.
        app.idle(0)
        GlobalContext.get().get<AppPreferences>().setTokenUrl("secret")
        runBlocking { runCatching { GlobalContext.get().get<UserModel>().loadUser() } }
        val fragment = app.open(R.id.newsletterAlertsFragment).second as NewsletterAlertsFragment

        app.await { fragment.viewModel.cartItems.value?.isNotEmpty() == true }
        val shown = fragment.viewModel.cartItems.value!!.single().pushTopics!!.single()
        NewsletterSubscriptionToggle(shown, fragment).invoke(true)

        app.await { app.asked.count { it == "GET /v1/users/me" } == 2 }
        assertTrue(app.asked.any { it.startsWith("POST /v2/alerts?") && "push_topic_ids%5B%5D=5" in it && "subscription_type=newsletter" in it })
        assertEquals(2, app.asked.count { it == "GET /v1/users/me" })
    }

    @Test
    fun onboardingToggleSubscribesThePushTopicAndAsksForThePermission() {
        val (activity, fragment) = app.open(R.id.onboardingNotificationsFragment)
        fragment as OnboardingNotificationsFragment

        app.await { fragment.viewModel.state.value.items.isNotEmpty() }
        val item = fragment.viewModel.state.value.items.single()
        OnboardingNotificationToggle(item, fragment).invoke(true)

        app.await { app.asked.any { it.startsWith("POST /v2/alerts?") } }
        assertTrue(app.asked.any { it.startsWith("POST /v2/alerts?") && "push_topic_ids%5B%5D=5" in it && "subscription_type=push" in it })
        assertEquals(true, fragment.viewModel.state.value.items.single().enabled)
        app.idle(100)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())
    }
}
