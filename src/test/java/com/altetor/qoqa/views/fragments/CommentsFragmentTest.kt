/*
 * Runs the comments screen of post 42 end to end against a local server. onServer answers FAQ
 * requests from the faqs field and hands every other request to the test's own lambda.
 * openComments opens the page and waits until the adapter shows two comment rows. A test acts
 * through the fragment's menu handler and the latest AlertDialog, through performClick on views,
 * or through view holders it binds itself. Results are read from the adapter's commentState, from
 * AppPreferences in Koin, and from the requests the server recorded. logIn, and loadUser where
 * used, run before openComments; FAQ tests set faqs before opening.
 */
package com.altetor.qoqa.views.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.checkout.CommentEditDialog
import app.checkout.layOut
import app.listeners.CommentAdapter
import app.listeners.CommentsAdapter
import app.models.AppPreferences
import app.models.UserModel
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Comment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The comments page (reading, posting, liking and reporting comments, blocking their authors) on the whole app and a local server. */
@RunWith(RobolectricTestRunner::class)
class CommentsFragmentTest {

    /**
     * Builds one JSON:API comment resource. The author id defaults to "u" plus the comment id, so
     * comment 1 is by u1, which the blocking test checks.
     */
    private fun comment(id: String, content: String, user: String = "u$id") =
        """{"type":"comment","id":"$id","attributes":{"content":"$content","user_id":"$user"}}"""

    /**
     * One page of two comments, First and Second, marked as the last page.
     */
    private val list = """{"data":[${comment("1", "First")},${comment("2", "Second")}],"meta":{"is_last_page":true}}"""

    /** The FAQ of post 42, answered to every test: the page asks for it when it opens. */
    @Volatile private var faqs = """{"data":[]}"""
    /**
     * FAQ requests get the value faqs holds at request time, so a test may change faqs midway, as
     * the refresh and unmark tests do. faqs is volatile so that a write made on one thread is seen
     * by the server lambda reading it.
     */
    private fun onServer(answer: (String) -> String?) = AppOnLocalServer { if (it.startsWith("GET /v1/faq?")) faqs else answer(it) }

    /** Waits for the two FAQ rows of the page's FAQ list and binds them. */
    private fun faqRows(fragment: CommentsFragment, app: AppOnLocalServer): List<CommentsAdapter.CommentViewHolder> {
        // The adapter's count reaching 2 is the sign that the two FAQ entries the tests serve have
        // arrived.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.faq_list)
        app.await { list.adapter!!.itemCount == 2 }
        // Makes holders through the adapter with view type 2 and binds each position by hand, so
        // texts and colours can be read without a layout pass.
        return (0 until list.adapter!!.itemCount).map { i ->
            (list.adapter!!.onCreateViewHolder(list, 2) as CommentsAdapter.CommentViewHolder).also { list.adapter!!.onBindViewHolder(it, i) }
        }
    }

    /** Opens the comments of post 42 and waits for the fetched list; [answer] answers the other calls. */
    private fun AppOnLocalServer.openComments(): Pair<CommentsFragment, CommentAdapter> {
        // open returns the activity and the fragment at the destination. Type Post and id 42 are
        // what the FAQ query is checked against.
        val (_, fragment) = open(R.id.commentsFragment, CommentsFragmentArgs(type = "Post", commentableId = "42").toBundle())
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.comments_list).adapter as CommentAdapter
        // getPositions gives the view type of each row. Waiting for [2, 2] rather than for a count
        // means the first page is shown and no loading row is left.
        await { adapter.commentState.getPositions() == listOf(2, 2) }
        return fragment as CommentsFragment to adapter
    }

    /**
     * Stores a token and accepts the forum terms. commit writes both before the page opens; tests
     * call this before openComments.
     */
    private fun logIn() = GlobalContext.get().get<AppPreferences>().run {
        preferences.edit().putString(tokenUrl.value, "tok").putBoolean("forum_terms_accepted", true).commit()
    }

    /** Opens the option menu of [comment]: the fragment's own handler for a row's menu button. */
    private fun CommentsFragment.openMenu(comment: Comment) {
        onMenu(comment)
    }

    /** Picks [index] in the comment's option menu, the latest dialog shown. */
    private fun AppOnLocalServer.pickMenuOption(index: Int) {
        // The menu is the latest dialog. performItemClick with a null view fires the list's item
        // listener for that index. Each index therefore depends on the order of the menu, which
        // tests here rely on per row and user.
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        menu.listView.performItemClick(null, index, index.toLong())
        idle(100)
    }

    @Test
    fun commentsPageShowsTheCommentsFetchedForItsCommentable() {
        // The list is answered only when the query names commentable 42, so a request for any
        // other id leaves the wait in openComments unmet.
        onServer { if (it.startsWith("GET /v1/comments?") && it.contains("commentable_id=42")) list else null }.use { app ->
            val (_, adapter) = app.openComments()

            assertEquals(listOf("First", "Second"), adapter.commentState.comments.map { it.content })
            // Two comment rows, the loading row gone once the page came in.
            assertEquals(listOf(2, 2), adapter.commentState.getPositions())
        }
    }

    @Test
    fun sentCommentIsPostedThenShownFirstAndTheInputCleared() {
        onServer {
            when {
                it.startsWith("GET /v1/comments?") -> list
                // The posted comment comes back as id 9 with content Hello, the text the list is
                // then expected to show in front.
                it == "POST /v1/comments" -> """{"data":${comment("9", "Hello")}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            val (fragment, adapter) = app.openComments()
            val input = fragment.requireView().findViewById<EditText>(R.id.comments_input)

            input.setText("Hello ")
            // Send posts the input. The wait on three comments covers both the request and the
            // list update.
            fragment.requireView().findViewById<TextView>(R.id.comments_send_button).performClick()
            app.await { adapter.commentState.comments.size == 3 }

            assertTrue(app.wasAsked("POST /v1/comments"))
            // The list is newest-first (reversed), so the posted comment goes in front.
            assertEquals(listOf("Hello", "First", "Second"), adapter.commentState.comments.map { it.content })
            // After sending, the input's text is empty.
            assertEquals("", input.text.toString())
        }
    }

    @Test
    fun reportingACommentSendsItsReasonToItsReportings() {
        onServer {
            when {
                it.startsWith("GET /v1/comments?") -> list
                // Only comment 2's reportings are answered. comments[1] below is comment 2, given
                // the list's order First, Second.
                it.startsWith("POST /v2/comments/2/reportings") -> "{}"
                else -> null
            }
        }.use { app ->
            logIn()
            val (fragment, adapter) = app.openComments()

            fragment.openMenu(adapter.commentState.comments[1])
            app.pickMenuOption(0)
            val report = ShadowDialog.getLatestDialog() as AlertDialog
            // Walks the report dialog's views level by level. Each step maps the current level to
            // its children, and ifEmpty ends the sequence at a level with none. flatten then
            // yields every view, so the reason field is found as the first EditText without
            // knowing its id.
            val reason = generateSequence(listOf(report.window!!.decorView)) { views ->
                views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                    .ifEmpty { null }
            }.flatten().filterIsInstance<EditText>().first()
            reason.setText("spam")
            // The positive button sends the typed reason.
            report.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.await { app.wasAsked("POST /v2/comments/2/reportings") }

            assertTrue(app.wasAsked("POST /v2/comments/2/reportings"))
        }
    }

    @Test
    fun blockingAnAuthorHidesTheirCommentsOnReload() {
        // Counts list requests, so 2 means exactly one reload after blocking.
        var calls = 0
        onServer {
            if (it.startsWith("GET /v1/comments?")) { calls++; list } else null
        }.use { app ->
            val (fragment, adapter) = app.openComments()

            // Comment 1 is by u1 through the comment helper's default. The reload still returns
            // both comments, so First can only be missing because of the app's own filter on
            // blocked users.
            fragment.openMenu(adapter.commentState.comments[0])
            // Option 1, then the confirmation dialog's positive button, blocks the author. This
            // test never logs in.
            app.pickMenuOption(1)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // A single comment row after the reload.
            app.await { adapter.commentState.getPositions() == listOf(2) }

            val blocked = GlobalContext.get().get<AppPreferences>().blockedUsers
            assertEquals(listOf("u1"), blocked.map { it.userId })
            // The list was asked again and the blocked author's comment left out.
            assertEquals(2, calls)
            assertEquals(listOf("Second"), adapter.commentState.comments.map { it.content })
        }
    }

    @Test
    fun likingACommentPostsTheOpinionAndCountsIt() {
        onServer {
            when {
                it.startsWith("GET /v1/comments?") -> list
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"email":"me@example.com"}}}"""
                // The opinion answer has kind like, the action the like zone sends.
                it == "POST /v1/opinions" -> """{"data":{"type":"opinion","id":"5","attributes":{"kind":"like"}}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            // Blocks until the current user, id me, is loaded, before the page opens.
            runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
            val (fragment, adapter) = app.openComments()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.comments_list)
            // Creates and binds a row for position 0 by hand, so its like zone can be clicked and
            // its count read without laying the list out.
            val row = adapter.onCreateViewHolder(list, 2) as CommentAdapter.CommentViewHolder
            adapter.onBindViewHolder(row, 0)

            row.binding.commentLikeZone.performClick()
            // Counted at once, then kept when the server took the opinion.
            assertEquals("1", row.binding.commentLikeNumber.text.toString())
            // Waits for both the opinion request and the like zone's alpha back at 1, so the
            // checks below run once the row has settled after the request.
            app.await { app.wasAsked("POST /v1/opinions") && row.binding.commentLikeZone.alpha == 1f }

            // Looks up the comment at position 0 by id in the state list, so the stored likesCount
            // is checked and not only the row's text.
            val liked = adapter.commentState.comments.first { it.id == adapter.commentState.getItem(0)?.id }
            assertEquals(1, liked.likesCount)
            assertEquals("1", row.binding.commentLikeNumber.text.toString())
        }
    }

    @Test
    fun anEditTypedInTheEditDialogIsKeptWhenTheUserLeavesTheAppAndComesBack() {
        onServer {
            when {
                it.startsWith("GET /v1/comments?") -> list
                // bo_options allow editing comments; the test picks that option at index 2 of the
                // menu.
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"bo_options":{"can_edit_comment":true}}}}"""
                else -> null
            }
        }.use { app ->
            logIn()
            runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
            val (fragment, adapter) = app.openComments()
            fragment.openMenu(adapter.commentState.comments[0])
            app.pickMenuOption(2)
            // The edit dialog is a fragment found by its tag in the parent fragment manager, and
            // its views are reached through binding.value.
            val dialog = fragment.parentFragmentManager.findFragmentByTag("edit_comment_dialog") as CommentEditDialog
            val input = dialog.binding.value.input
            assertEquals("First", input.text.toString())

            input.setText("First, edited")
            // The app goes to the background and comes back: the screen and its dialog stop and start again.
            val activity = fragment.requireActivity()
            // Only lifecycle callbacks run, in the order pause, stop, restart, start, resume. The
            // activity is not recreated, so input is the same view, and the check shows whether
            // the dialog's stop and start left its text alone.
            InstrumentationRegistry.getInstrumentation().run {
                callActivityOnPause(activity); callActivityOnStop(activity)
                callActivityOnRestart(activity); callActivityOnStart(activity); callActivityOnResume(activity)
            }
            app.idle(100)

            assertEquals("First, edited", input.text.toString())
        }
    }

    /** The FAQ tab shows the FAQ's header and entries in the comment list's place. */
    @Test
    fun faqTabShowsTheFaqEntriesFetchedForItsCommentable() {
        // Entry 8 has parent_id 7, so it is the answer to question 7. Two entries make faqRows'
        // count reach 2.
        faqs = """{"data":[{"type":"faq","id":"7","attributes":{"content":"Is it new?"}},{"type":"faq","id":"8","attributes":{"content":"Yes.","parent_id":"7"}}]}"""
        onServer { if (it.startsWith("GET /v1/comments?")) list else null }.use { app ->
            val (fragment, _) = app.openComments()
            // isShown is true only when the view and all its ancestors are visible and the view is
            // attached to a window.
            val shown = { id: Int -> fragment.requireView().findViewById<android.view.View>(id).isShown }
            assertEquals(listOf(true, false), listOf(shown(R.id.comments_list), shown(R.id.faq_list)))

            // Tab 1 is the FAQ tab, selected by clicking its tab view as a tap would.
            fragment.requireView().findViewById<TabLayout>(R.id.comments_tabs).getTabAt(1)!!.view.performClick()
            assertEquals(listOf(false, true, true), listOf(shown(R.id.comments_list), shown(R.id.faq_list), shown(R.id.comments_faq_title)))

            assertEquals(listOf("Is it new?", "Yes."), faqRows(fragment, app).map { it.binding.commentContent.text.toString() })
            // The FAQ query must name the same commentable as the comments page, type Post and id
            // 42.
            val asked = app.asked.first { it.startsWith("GET /v1/faq?") }
            assertTrue(asked, asked.contains("commentable_type=Post") && asked.contains("commentable_id=42"))
        }
    }

    /** The FAQ rows that the list itself makes and lays out on the FAQ tab, and their texts. */
    private fun shownFaqTexts(fragment: CommentsFragment): List<String> {
        // Lays the activity out first so the RecyclerView creates and binds its own children.
        // childCount then counts only rows the list itself laid out, unlike faqRows.
        layOut(fragment.requireActivity())
        val faqList = fragment.requireView().findViewById<RecyclerView>(R.id.faq_list)
        return (0 until faqList.childCount).map { faqList.getChildAt(it).findViewById<TextView>(R.id.comment_content).text.toString() }
    }

    /** A pull on the FAQ that brings the same entries, one of them edited, shows the edit in its row. */
    @Test
    fun refreshingTheFaqShowsAnEditedAnswerInItsRow() {
        // The same two entries each time, with only the answer's text changed. A refresh therefore
        // brings the same ids with new content.
        val faq = { answer: String -> """{"data":[{"type":"faq","id":"7","attributes":{"user_id":"u5","content":"Is it new?"}},{"type":"faq","id":"8","attributes":{"user_id":"u5","content":"$answer","parent_id":"7"}}]}""" }
        faqs = faq("Yes.")
        onServer { if (it.startsWith("GET /v1/comments?")) list else null }.use { app ->
            val (fragment, _) = app.openComments()
            fragment.requireView().findViewById<TabLayout>(R.id.comments_tabs).getTabAt(1)!!.view.performClick()
            // Waits on the laid-out rows, since the FAQ may arrive after the tab switch.
            app.await { shownFaqTexts(fragment) == listOf("Is it new?", "Yes.") }
            assertEquals(listOf("Is it new?", "Yes."), shownFaqTexts(fragment))

            // Changed before the refresh, so the second FAQ request gets the edited answer.
            faqs = faq("Yes, since May.")
            // Reads the layout's listener field by reflection and calls onRefresh on it directly.
            // This runs the same callback a pull would.
            val refresh = fragment.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.faq_refresh_layout)
            (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // Both a second FAQ request and the new text in the laid-out row are needed before the
            // check.
            app.await { app.asked.count { it.startsWith("GET /v1/faq?") } == 2 && shownFaqTexts(fragment) == listOf("Is it new?", "Yes, since May.") }

            assertEquals(listOf("Is it new?", "Yes, since May."), shownFaqTexts(fragment))
        }
    }

    /** In dark mode a plain FAQ entry (no reply, none under it) is drawn dark on a new row. */
    @Test
    @Config(qualifiers = "+night")
    fun aPlainFaqEntryIsDrawnDarkInDarkMode() {
        // Two questions with no parent_id and no answer under either, so both rows are plain
        // entries.
        faqs = """{"data":[{"type":"faq","id":"7","attributes":{"user_id":"u5","content":"Is it new?"}},{"type":"faq","id":"9","attributes":{"user_id":"u5","content":"Does it fold?"}}]}"""
        onServer { if (it.startsWith("GET /v1/comments?")) list else null }.use { app ->
            val (fragment, _) = app.openComments()
            fragment.requireView().findViewById<TabLayout>(R.id.comments_tabs).getTabAt(1)!!.view.performClick()

            val rows = faqRows(fragment, app)
            // parseColor turns the hex strings into the same ARGB ints that currentTextColor
            // returns, so the colours compare as ints.
            assertEquals(listOf(Color.WHITE, Color.WHITE), rows.map { it.binding.commentContent.currentTextColor })
            assertEquals(listOf(Color.parseColor("#D0D0D0"), Color.parseColor("#D0D0D0")), rows.map { it.binding.commentUserMemberSince.currentTextColor })
        }
    }

    /** In light mode a FAQ answer's links show on its light bubble. */
    @Test
    fun aFaqAnswersLinksShowOnItsLightBubble() {
        faqs = """{"data":[{"type":"faq","id":"7","attributes":{"user_id":"u5","content":"Is it new?"}},{"type":"faq","id":"8","attributes":{"user_id":"u5","content":"Yes.","parent_id":"7"}}]}"""
        onServer { if (it.startsWith("GET /v1/comments?")) list else null }.use { app ->
            val (fragment, _) = app.openComments()
            fragment.requireView().findViewById<TabLayout>(R.id.comments_tabs).getTabAt(1)!!.view.performClick()

            // Index 1 is entry 8, the answer, since binding follows the entries' order.
            val answer = faqRows(fragment, app)[1]
            // The answer's text is dark on its light bubble; its links take the accent colour, as a question's do.
            assertEquals(Color.parseColor("#343434"), answer.binding.commentContent.currentTextColor)
            assertEquals(Color.parseColor("#eb008b"), answer.binding.commentContent.linkTextColors.defaultColor)
        }
    }

    @Test
    fun moderatorUnmarkingAFaqAnswerPutsItAndReloadsTheFaq() {
        faqs = """{"data":[{"type":"faq","id":"7","attributes":{"content":"Is it new?"}},{"type":"faq","id":"8","attributes":{"content":"Yes.","parent_id":"7"}}]}"""
        onServer {
            when {
                it.startsWith("GET /v1/comments?") -> list
                // An admin allowed to mark comments as FAQ; the test then picks index 0 of the
                // answer row's menu.
                it == "GET /v1/users/me" -> """{"data":{"type":"user","id":"me","attributes":{"is_admin":true,"bo_options":{"can_mark_as_faq":true}}}}"""
                // Answering the PUT also cuts faqs at its first ",{", which falls between the two
                // entries. It appends "]}", leaving only question 7, so the next FAQ request
                // returns one entry.
                it == "PUT /v1/comments/8" -> """{"data":${comment("8", "Yes.")}}""".also { faqs = faqs.substringBefore(",{") + "]}" }
                else -> null
            }
        }.use { app ->
            logIn()
            runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
            val (fragment, _) = app.openComments()
            val answer = faqRows(fragment, app)[1]
            fragment.requireActivity().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)

            // Clicks the actions view of the hand-bound answer row, which opens its menu.
            answer.binding.commentActions.performClick()
            app.pickMenuOption(0)
            val faqList = fragment.requireView().findViewById<RecyclerView>(R.id.faq_list)
            // One row left means the reload brought the shortened FAQ.
            app.await { faqList.adapter!!.itemCount == 1 }

            assertTrue(app.wasAsked("PUT /v1/comments/8"))
            // The FAQ was asked again and the unmarked answer left it.
            assertEquals(2, app.asked.count { it.startsWith("GET /v1/faq?") })
            assertEquals(1, faqList.adapter!!.itemCount)
        }
    }

    /** The page lays its list out in the room left, and the order button loads page 1 again in the other order. */
    @Test
    fun orderButtonLoadsPageOneAgainInTheOtherOrder() {
        onServer { if (it.startsWith("GET /v1/comments?")) list else null }.use { app ->
            val (fragment, adapter) = app.openComments()
            val view = fragment.requireView()
            val shown = view.findViewById<RecyclerView>(R.id.comments_list)
            // Lays out at the activity's size, so positions and heights are real values.
            layOut(fragment.requireActivity())
            // Between the toolbar and the input, in the height they leave.
            val top = { id: Int -> IntArray(2).also { view.findViewById<android.view.View>(id).getLocationInWindow(it) }[1] }
            assertTrue(top(R.id.comments_list) >= top(R.id.comments_toolbar) + view.findViewById<android.view.View>(R.id.comments_toolbar).height)
            assertTrue(top(R.id.comments_list) + shown.height <= top(R.id.comments_input))
            assertTrue(shown.height > 0)
            // The loading row may still be fading out of the list.
            app.await { shown.itemAnimator?.isRunning == false }
            assertEquals(2, shown.childCount)

            // The order button reloads the list in the other order.
            view.findViewById<TextView>(R.id.comments_order_button).performClick()
            app.await { app.asked.count { it.startsWith("GET /v1/comments?") } == 2 && adapter.commentState.getPositions() == listOf(2, 2) }
            layOut(fragment.requireActivity())

            // The second list request is the reload. The trailing "&" keeps page=1 from matching a
            // longer number such as page=10.
            val again = app.asked.filter { it.startsWith("GET /v1/comments?") }[1]
            assertTrue(again, again.contains("page=1&") && again.contains("inverse_order=true"))
            assertEquals(listOf("First", "Second"), adapter.commentState.comments.map { it.content })
            // After the switch the button reads comments_button_most_recents_first.
            assertEquals(fragment.getString(R.string.comments_button_most_recents_first), view.findViewById<TextView>(R.id.comments_order_button).text.toString())
        }
    }

    /** Scrolling to the end of page 1 asks for page 2, whose comments come after it, also after a garbage collection. */
    @Test
    fun scrollingToTheEndOfPageOneAsksForPageTwo() {
        // Thirty comments, C1 to C30, on a page not marked last, so reaching its end is what asks
        // for page 2.
        val page1 = (1..30).joinToString(",") { comment("$it", "C$it") }
        // Holds the server's page 1 answer until the test counts down.
        val sendPage1 = CountDownLatch(1)
        onServer {
            when {
                !it.startsWith("GET /v1/comments?") -> null
                // The answer text is built first. await then blocks the server's thread for up to
                // ten seconds before returning it.
                it.contains("page=1&") -> """{"data":[$page1],"meta":{"is_last_page":false}}""".also { sendPage1.await(10, TimeUnit.SECONDS) }
                else -> """{"data":[${comment("31", "C31")}],"meta":{"is_last_page":true}}"""
            }
        }.use { app ->
            val (_, fragment) = app.open(R.id.commentsFragment, CommentsFragmentArgs(type = "Post", commentableId = "42").toBundle())
            val shown = fragment.requireView().findViewById<RecyclerView>(R.id.comments_list)
            val adapter = shown.adapter as CommentAdapter
            // The comment requests, in the order the server recorded them.
            val pages = { app.asked.filter { it.startsWith("GET /v1/comments?") } }
            // Page 1 comes in with no frame drawn, so the list asks nothing before the collector has run.
            sendPage1.countDown()
            // Polls for up to ten seconds until all thirty rows are in. Each pass sleeps, which
            // gives the server thread time to answer, then drains the main looper.
            val end = System.currentTimeMillis() + 10_000
            while (adapter.itemCount != 30 && System.currentTimeMillis() < end) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
            // The list's scroll listener holds the page loader only weakly: the collector runs first.
            val probe = WeakReference(Any())
            while (probe.get() != null) System.gc()
            // Still one request: neither the first load nor the collection asked for page 2.
            assertEquals(1, pages().size)

            // Scrolling to row 29, the last of page 1, and laying out lets the list's scroll
            // listener reach the end and ask for the next page.
            shown.scrollToPosition(29)
            layOut(fragment.requireActivity())
            app.await { adapter.commentState.comments.size == 31 }

            assertTrue(pages().toString(), pages().size == 2 && pages()[1].contains("page=2&"))
            assertEquals("C31", adapter.commentState.comments.last().content)
        }
    }

    @Test
    fun commentsLinksWhoseOfferOrPostFailsToLoadLeaveTheAppRunning() {
        // The lambda answers null to every request, so nothing behind the links loads.
        onServer { null }.use { app ->
            val (activity, _) = app.start()
            val crashes = mutableListOf<Throwable>()
            // Keeps the current handler so finally can put it back, even when a wait fails.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            // What a device does with an uncaught exception: the app ends.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } }
            try {
                // A link to an offer's comments; the wait holds until offer 77 has been asked.
                activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/offers/77/comments"))
                app.await { app.wasAsked("GET /v1/offers/77") }
                activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/fr/posts/78/comments"))
                app.await { app.wasAsked("GET /v2/posts/78") }
                // Extra idle time, so any exception after the fetches can reach the handler before
                // the checks.
                app.idle(500)
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }
            assertTrue(app.wasAsked("GET /v1/offers/77") && app.wasAsked("GET /v2/posts/78"))
            // The post's loading dialog is closed.
            assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
            // Any exception caught on any thread while the links ran fails here. The copy is taken
            // under the same lock the handler uses.
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        }
    }
}
