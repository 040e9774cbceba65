package com.altetor.qoqa.views.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.checkout.composeRoot
import app.checkout.texts
import app.checkout.layOut
import app.models.AppPreferences
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertTrue
import org.koin.android.ext.android.get
import com.altetor.qoqa.views.activities.MainActivity
import app.viewmodel2.UniversesViewModel
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home mosaic in MainActivity on a started QoqaApp: universes and marketing cards from the server. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Volatile private var universes =
        """[{"id":"u1","name":"Acme","offers":[{"id":"o1","title":"Espresso machine"}]},{"id":"u2","name":"Wine","offers":[{"id":"o2","title":"Red wine"}]}]"""
    @Volatile private var cards = "[]"
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/universes") -> universes
            request.startsWith("GET /v2/marketing_cards") -> cards
            request.startsWith("GET /v1/offers/") -> """{"data":{"type":"offer","id":"${request.substringAfter("/v1/offers/").substringBefore('?')}","attributes":{"title":"Offer"}}}"""
            request.startsWith("POST /v2/alerts") -> """[{"name":"Thematics","push_topics":[{"id":"p1","push_subscribed":true}]}]"""
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    private fun openHome(): HomeFragment = app.open(R.id.offersMosaicFragment).second as HomeFragment

    private val HomeFragment.state: UniversesViewModel.State? get() = sushiViewModel.observer.value

    /** The clickable nodes under [node], itself first. */
    private fun clickablesIn(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap { clickablesIn(it) }

    /** The card (a marketing card or an offer) that shows [title], composed anew: the card itself first, then its close button if it has one. */
    private fun HomeFragment.card(title: String): List<SemanticsNode> {
        val view = requireView() as ComposeView
        view.disposeComposition()
        view.createComposition()
        app.idle(1000)
        layOut(requireActivity(), 6000)
        app.idle(1000)
        val root = composeRoot(view)!!
        val card = clickablesIn(root).lastOrNull { title in it.texts() } ?: error(root.texts().toString())
        return clickablesIn(card)
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(1000)
    }

    @Test
    fun showsTheFetchedUniversesAndPullToRefreshLoadsThemAgain() {
        val home = openHome()
        app.await { home.state?.universes?.size == 2 && home.state?.loading == false }
        assertEquals(listOf("Acme", "Wine"), home.state!!.universes.map { it.name })
        assertEquals(listOf("Espresso machine"), home.state!!.universes[0].offers!!.map { it.title })

        // Pull to refresh: loading shows at once, then the server's new list replaces the old one.
        universes = """[{"id":"u2","name":"Wine","offers":[{"id":"o2","title":"Red wine"}]}]"""
        HomeRefreshAction(home).invoke()
        assertEquals(true, home.state!!.loading)
        app.await { home.state?.universes?.size == 1 && home.state?.loading == false }
        assertEquals(listOf("Wine"), home.state!!.universes.map { it.name })
        assertEquals(false, home.state!!.loading)

        // A refresh that the server fails ends too: loading stops and the list stays.
        universes = """500 {"errors":[]}"""
        HomeRefreshAction(home).invoke()
        app.await { home.state?.loading == false }
        assertEquals(false, home.state!!.loading)
        assertEquals(listOf("Wine"), home.state!!.universes.map { it.name })
    }

    @Test
    fun marketingCardsShowUntilTheirEndAndADismissedOneStaysGoneAfterARefresh() {
        cards = """[{"id":"m1","title":"Summer sale","media_type":"image","media_url":"https://img.example/a.png","stopAt":"2099-01-01T00:00:00.000Z"},
            {"id":"m2","title":"Spring sale","media_type":"image","stopAt":"2020-01-01T00:00:00.000Z"},
            {"id":"m3","title":"Newsletter","media_type":"image"},
            {"id":"m4","title":"No media"}]"""
        val home = openHome()
        app.await { home.state?.marketingCards?.isNotEmpty() == true && home.state?.loading == false }
        // A card without a media type is dropped, and one whose end has passed is not shown.
        assertEquals(listOf("Summer sale", "Newsletter"), home.state!!.marketingCards!!.map { it.title })

        // The card's close button dismisses it: stored as dismissed, it is gone, and stays gone once refreshed.
        home.card("Summer sale")[1].click()
        app.await { home.state?.marketingCards?.map { it.title } == listOf("Newsletter") }
        assertEquals(listOf("Newsletter"), home.state!!.marketingCards!!.map { it.title })
        HomeRefreshAction(home).invoke()
        app.await { home.state?.loading == false }
        app.idle(1000)
        assertEquals(listOf("Newsletter"), home.state!!.marketingCards!!.map { it.title })
    }

    @Test
    fun aLiveCardHasNoCloseButtonAndOpensTheLivePageWithItsStream() {
        cards = """[{"id":"m5","title":"Live now","media_type":"live","live":{"live_url":"https://live.example/s.m3u8"}}]"""
        val home = openHome()
        app.await { home.state?.marketingCards?.isNotEmpty() == true }
        val card = home.card("Live now")
        assertEquals(1, card.size)
        // The live page's player is IVS's native one, which a JVM cannot load: the test stops at the page's arguments.
        val activity = home.requireActivity() as MainActivity
        try { card.single().click() } catch (noPlayer: UnsatisfiedLinkError) { }
        assertEquals(R.id.liveShoppingFragment, activity.navController.currentDestination?.id)
        assertEquals("https://live.example/s.m3u8", activity.navController.currentBackStackEntry?.arguments?.getString("liveUrl"))
    }

    /** A universe whose thematic (push topic p1) holds a started offer with 5 comments. */
    private val thematicUniverse =
        """[{"id":"u1","name":"Wine","offers":[{"id":"o1","title":"Espresso machine"}],"thematics":[{"id":"t1","name":"Winter","push_topic_id":"p1",
            "offers":[{"id":"o3","title":"Ski jacket","start_at":"2020-01-01T00:00:00.000Z","comments_count":5}]}]}]"""

    @Test
    fun tappingAnOfferCardOpensItsPageAndItsCommentCountOpensItsComments() {
        universes = thematicUniverse
        val home = openHome()
        val navController = (home.requireActivity() as MainActivity).navController
        app.await { home.state?.universes?.size == 1 }
        home.card("Espresso machine").first().click()
        assertEquals(R.id.offerDetailFragment, navController.currentDestination?.id)
        assertEquals("o1", navController.currentBackStackEntry?.arguments?.getString("offerID"))

        navController.popBackStack()
        app.idle(1000)
        val commentCount = home.card("Ski jacket").first { "5" in it.texts() && "Ski jacket" !in it.texts() }
        commentCount.click()
        app.await { navController.currentDestination?.id == R.id.commentsFragment }
        assertEquals(R.id.commentsFragment, navController.currentDestination?.id)
        assertEquals("o3", navController.previousBackStackEntry?.arguments?.getString("offerID"))
    }

    @Test
    fun theThematicSwitchSubscribesToItsTopicAndTheHomeStaysShown() {
        universes = thematicUniverse
        val (activity, home) = app.start()
        home as HomeFragment
        app.await { home.state?.universes?.size == 1 }
        val entry = activity.navController.currentBackStackEntry
        home.card("Winter").last().click()
        app.await { app.wasAsked("POST /v2/alerts") }
        assertTrue(app.asked.single { it.startsWith("POST /v2/alerts") }.contains("push_topic_ids%5B%5D=p1"))
        app.idle(1000)
        assertEquals(R.id.offersMosaicFragment, activity.navController.currentDestination?.id)
        assertSame(entry, activity.navController.currentBackStackEntry)
    }

    /** Ordering the shops: the anchors bar's settings button opens the shop order; a shop dragged by its grabber moves, the order is stored and home follows it. */
    @Test
    fun reorderingTheShopsStoresTheNewOrderAndHomeShowsIt() {
        val home = openHome()
        app.await { home.state?.universes?.size == 2 && home.state?.loading == false }
        val activity = home.requireActivity() as MainActivity
        // Composed anew with the shops in, the anchors bar shows its settings button.
        (home.requireView() as ComposeView).run { disposeComposition(); createComposition() }
        app.idle(1000)
        fun settingsIcon(node: SemanticsNode): Boolean =
            home.getString(R.string.anchors_settings) in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                node.children.any { settingsIcon(it) }
        clickablesIn(composeRoot(home.requireView())!!).last { settingsIcon(it) }.click()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
        screen as OrderShopsFragment
        layOut(activity)
        app.idle(1000)
        val view = screen.requireView() as ComposeView
        app.await { composeRoot(view)?.texts().orEmpty().containsAll(listOf("Acme", "Wine")) }
        val root = composeRoot(view)!!
        fun row(name: String) = generateSequence(listOf(root)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten()
            .first { name in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot
        val acme = row("Acme")
        val wine = row("Wine")
        assertTrue(acme.top < wine.top)

        // Acme's grabber (at the row's end: 16dp list and 16dp row padding, a 24dp icon) is dragged below Wine.
        val dp = screen.resources.displayMetrics.density
        val x = view.width - 44 * dp
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            app.idle(50)
        }
        // Compose's main dispatcher keeps the first test's lost looper post as pending: run what it holds, so that
        // the gesture's coroutines (resumed through it) post anew to this test's looper.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
        touch(MotionEvent.ACTION_DOWN, acme.center.y)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, acme.center.y + step * (wine.bottom - acme.center.y + 8 * dp) / 10)
        touch(MotionEvent.ACTION_UP, wine.bottom + 8 * dp)
        assertEquals(listOf("u2", "u1"), activity.get<AppPreferences>().universesOrders.toList())

        // Back home, the shops come in the stored order.
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle(1000)
        app.await { home.state?.universes?.map { it.name } == listOf("Wine", "Acme") }
        assertEquals(listOf("Wine", "Acme"), home.state!!.universes.map { it.name })
    }

    /** The universes are loaded again when the soonest-ending offer ends, though one ending later is listed before it. */
    @Test
    fun theUniversesAreLoadedAgainWhenTheEarliestOfferEnds() {
        val soon = org.joda.time.DateTime.now(org.joda.time.DateTimeZone.UTC).plusSeconds(60)
        universes = """[{"id":"u1","name":"Acme","offers":[{"id":"o1","title":"Espresso machine","stop_at":"2099-01-01T00:00:00.000Z"},""" +
            """{"id":"o2","title":"Red wine","stop_at":"$soon"}]}]"""
        val home = openHome()
        app.await { home.state?.universes?.size == 1 && home.state?.loading == false }
        val loads = { synchronized(app.asked) { app.asked.count { it.startsWith("GET /v2/universes") } } }
        val before = loads()
        app.idle(61_000)
        app.await { loads() > before }
        assertTrue(loads() > before)
    }

    /**
     * The anchors bar marks the shop the list shows: a tap on the shop already marked, then a swipe down the list to the
     * next shops, and the mark follows them.
     */
    @Test
    fun theAnchorsBarStillFollowsTheListAfterATapOnTheMarkedShop() {
        universes = listOf("acme", "wine", "food", "tech", "home").joinToString(",", "[", "]") {
            """{"id":"$it","name":"$it","offers":[{"id":"${it}1","title":"Offer ${it}1"},{"id":"${it}2","title":"Offer ${it}2"}]}"""
        }
        val (activity, home) = app.start()
        home as HomeFragment
        app.await { home.state?.universes?.size == 5 && home.state?.loading == false }
        // Compose's main dispatcher and frame clock keep the first test's looper and choreographer: their queued work
        // and frames are run here by hand, so that the list's effects and recompositions run after any earlier test.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val trampoline = AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }
        val frame = AndroidUiDispatcher::class.java.getDeclaredMethod("performFrameDispatch", Long::class.java).apply { isAccessible = true }
        val view = home.requireView() as ComposeView
        fun settle() = repeat(20) {
            trampoline.invoke(dispatcher)
            frame.invoke(AndroidUiDispatcher.CurrentThread[ContinuationInterceptor], System.nanoTime())
            app.idle(50)
            layOut(activity)
        }
        view.run { disposeComposition(); createComposition() }
        settle()
        fun marked(node: SemanticsNode = composeRoot(view)!!): List<String> =
            listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)?.takeIf { it.startsWith("anchor_") && it.endsWith("_true") }) +
                node.children.flatMap { marked(it) }
        assertEquals(listOf("anchor_acme_true"), marked())

        clickablesIn(composeRoot(view)!!).first { it.config.getOrNull(SemanticsProperties.TestTag) == "anchor_acme_true" }.click()
        settle()
        // Two swipes up: the list moves on past the first shop.
        val root = activity.window.decorView
        val x = root.width / 2f
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, root.height * 0.8f, 0))
            for (step in 1..10) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, root.height * (0.8f - step * 0.06f), 0))
                app.idle(16)
            }
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, root.height * 0.2f, 0))
            settle()
        }
        val shops = (home.listScroller as LaunchScrollCoroutine).listState.layoutInfo.visibleItemsInfo.mapNotNull { (it.key as? ch.altetor.api.json.Universe)?.id }
        assertEquals(listOf("wine"), marked().map { it.removePrefix("anchor_").removeSuffix("_true") })
        assertTrue(shops.toString(), "wine" in shops)
    }
}
