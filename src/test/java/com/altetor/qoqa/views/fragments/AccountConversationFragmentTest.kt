/*
 * Checks the discussions list and what a tap on an unread conversation does. A token is stored and
 * the user is loaded before the screen opens, so the screen makes its requests as a logged-in
 * user. The server returns one unread conversation, answers the mark-read PUT and the notification
 * fetch, and gives an empty FAQ. Once the row shows, the test clicks it and expects the comments
 * screen, with the PUT logged before the notification GET.
 */
package com.altetor.qoqa.views.fragments

import app.checkout.layOut
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.composeRoot
import app.checkout.texts
import app.models.AppPreferences
import app.models.UserModel
import app.viewmodel2.AccountConversationViewModel
import ch.altetor.api.json.Conversation
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlinx.coroutines.runBlocking
import ch.alpsoft.qoqa.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The account's discussions, in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class AccountConversationFragmentTest {

    @Test
    fun listsTheConversationsAndAnUnreadOneIsMarkedReadAndOpensItsComments() {
        AppOnLocalServer {
            when {
                it.startsWith("GET /v2/users/me/conversations?") ->
                    """{"conversations":[{"id":"c1","label":"Offer","title":"Espresso machine","subtitle":"Ana replied","is_read":false}],"meta":{"is_last_page":true}}"""
                it.startsWith("PUT /v2/users/me/conversations/c1?") -> """{"id":"c1","is_read":true}"""
                it.startsWith("GET /v1/users/me/notifications/c1?") -> """{"data":{"type":"notification","id":"c1","attributes":{"is_read":true}}}"""
                it.startsWith("GET /v1/faq?") -> """{"data":[]}"""
                // Compares only the part before the query, so it matches the profile request
                // whatever its query, and not the longer paths under it.
                it.substringBefore('?') == "GET /v1/users/me" -> """{"data":{"type":"user","id":"7","attributes":{"pseudo":"Ana"}}}"""
                else -> null
            }
        }.use { app ->
            GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
            // loadUser suspends, and runBlocking waits for it, so the user is present before the
            // screen opens.
            runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
            val (activity, fragment) = app.open(R.id.accountDiscussionFragment)
            fragment as AccountConversationFragment
            val view = fragment.requireView()
            fun shown() = composeRoot(view)?.texts().orEmpty()
            // Fills the paging cache that the remounted list reads; the !! throws if the view
            // model has no flow yet.
            val collecting = app.collectPages(fragment.getViewModel<AccountConversationViewModel>().conversationsFlow!!)
            app.await {
                app.remount(view)
                layOut(activity)
                "Espresso machine" in shown()
            }
            // dropWhile skips texts above the row, such as titles, so the row's label, title and
            // subtitle are compared in that order.
            assertEquals(listOf("Offer", "Espresso machine", "Ana replied"), shown().dropWhile { it != "Offer" }.take(3))

            collecting.cancel()
            // Runs the row's click action through its semantics rather than a touch; first throws
            // if no clickable node holds the title.
            clickables(view).first { "Espresso machine" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
            app.await { activity.navController.currentDestination?.id == R.id.commentsFragment }
            assertEquals(R.id.commentsFragment, activity.navController.currentDestination?.id)
            // Unread: marked read first, then the notification the comments page opens on is fetched.
            val asked = app.asked.filter { "/conversations/" in it || "/notifications/" in it }.map { it.substringBefore('?') }
            // Only the paths are compared, in the order the server logged them.
            assertEquals(listOf("PUT /v2/users/me/conversations/c1", "GET /v1/users/me/notifications/c1"), asked)
        }
    }
}
