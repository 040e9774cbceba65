package app.viewmodel2

import app.models.UserModel
import app.screens.NavigationActions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the account's discussions: their view model from the app's Koin modules, on a local answerer. */
@RunWith(RobolectricTestRunner::class)
class AccountConversationViewModelTest {
    private lateinit var server: AccountServerHarness

    @After
    fun tearDown() = server.close()

    private fun viewModel(loggedIn: Boolean = true, answer: (String) -> Pair<Int, String> = { 404 to "{}" }): AccountConversationViewModel {
        server = AccountServerHarness {
            val call = it.method + " " + it.url.encodedPath
            if (call == "GET /v1/users/me") 200 to """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}""" else answer(call)
        }
        // Signed in as the app does at start (loadUser's session refresh past the user needs Firebase, not started here).
        if (loggedIn) server.logIn().also { runCatching { runBlocking { server.koin.get<UserModel>().loadUser() } } }
        return server.koin.get()
    }

    /** The conversation and notification calls sent (signing in asks for the user and its stats too). */
    private fun calls() = server.sent.map { it.first.method + " " + it.first.url.encodedPath }.filter { "conversations" in it || "notification" in it }

    @Test
    fun aLoggedOutUserIsSentBackAndNothingIsPagedOrMarked() {
        val viewModel = viewModel(loggedIn = false)

        assertNull(viewModel.conversationsFlow)
        assertEquals(NavigationViewModel.NavigationCommand.NavigateBack, viewModel.commands.value)
        // Without a token the mark-all call is not sent, and no banner comes up.
        runBlocking { MarkAllAsReadCoroutine(viewModel)() }
        assertEquals(emptyList<String>(), calls())
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun markingAllReadMarksTheNotificationsThenEveryConversationAndRaisesTheBanner() {
        val viewModel = viewModel { 200 to if (it.endsWith("/-1")) """{"id":"-1"}""" else "" }
        runBlocking { MarkAllAsReadCoroutine(viewModel)(); SetConversationAsReadCoroutine(viewModel)() }

        assertEquals(listOf("PUT /v2/users/me/mark_all_notifications_as_read", "PUT /v2/users/me/conversations/-1"), calls())
        assertEquals(true, viewModel.isLoading.value)
    }

    @Test
    fun aReadConversationOpensItsCommentsWithoutBeingMarkedAgain() {
        val viewModel = viewModel { 200 to """{"data":{"type":"notification","id":"n7","attributes":{"is_read":true}}}""" }
        runBlocking { viewModel.clickOnConversation("n7", true) }

        assertEquals(listOf("GET /v1/users/me/notifications/n7"), calls())
        val command = viewModel.commands.value as NavigationViewModel.NavigationCommand.NavigateToDirections
        assertEquals("n7", (command.directions as NavigationActions.ActionAccountDiscussionFragmentToCommentsFragment).notification?.id)
    }
}
