/*
 * The fake server's lambda reads the mutable train, cartAnswer and battleAnswer fields on each
 * request, and a null answer leaves the request unanswered. A test therefore sets them before
 * opening the pager, or between polls, to pick the answers. openOnToaster opens the pager on sushi
 * "b" and waits until a resumed page has its header; shownPage, header and shownName then find the
 * shown page and its texts. Each test clicks in that header and awaits the destination, dialog or
 * request its action should bring, and the battle tests share playBattle.
 */
package com.altetor.qoqa.sushitrain

import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.sushi.SushiTrainViewModel
import ch.alpsoft.qoqa.ui.R
import coil.Coil
import com.altetor.qoqa.QoqaApp
import com.altetor.qoqa.views.fragments.AppOnLocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The live train's offers pager in MainActivity on a started QoqaApp, its pages and their cart button. */
@RunWith(RobolectricTestRunner::class)
class SushiOffersFragmentTest {

    /**
     * Each sushi gets offer_id "o" + id and stock "st" + id, so "b" has offer "ob" and stock
     * "stb", the values the cart tests look for. more is spliced in just before the closing brace,
     * so it must begin with a comma.
     */
    private fun sushi(id: String, step: String, name: String, more: String = "") =
        """{"id":"$id","title":"Acme","subtitle":"$name","gauge_step":"$step","offer_id":"o$id","website_identifier":"qoqa","single_offer_stock_id":"st$id"$more}"""

    // Two offers on sale and five sold out: the pager shows the first (sold-out count - 3) of the sorted train.
    private fun train(toaster: String = sushi("b", "low", "Toaster")) = """{"train":{"id":"t1","sushis":[${
        (listOf(sushi("a", "full", "Kettle"), toaster) + (1..5).map { sushi("x$it", "empty", "Gone") }).joinToString(",")
    }]}}"""
    /**
     * Most tests assign this before the first request, and reassigning it later changes what the
     * next poll gets.
     */
    private var train = train()
    private var cartAnswer: String? = null
    private var battleAnswer: String? = null

    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/sushis") -> train
            request.startsWith("POST /v2/carts/set_quantity") -> cartAnswer
            request.startsWith("POST /v1/sushi_battle") -> battleAnswer
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    /**
     * Gives null while no page is resumed, and also when more than one is, since singleOrNull
     * gives null then.
     */
    private fun shownPage(offers: SushiOffersFragment) =
        offers.childFragmentManager.fragments.filterIsInstance<SushiFragment>().singleOrNull { it.isResumed }

    /**
     * The header is the first child of the page's details container.
     */
    private fun header(page: SushiFragment) = page.binding.sushiOfferDetails.getChildAt(0)

    private fun shownName(offers: SushiOffersFragment) =
        shownPage(offers)?.takeIf { it.view != null }?.let { header(it) }?.findViewById<TextView>(R.id.sushi_offer_name)?.text?.toString()

    private fun openOnToaster(): SushiOffersFragment {
        val (_, fragment) = app.open(R.id.sushiOffersFragment, bundleOf("sushiStartId" to "b"))
        val offers = fragment as SushiOffersFragment
        // Waits for both the page's view and its header before any test looks inside them.
        app.await { shownPage(offers)?.let { it.view != null && header(it) != null } == true }
        return offers
    }

    @Test
    fun opensOnTheGivenOfferAndStepsToTheNextOne() {
        val offers = openOnToaster()
        assertTrue(app.wasAsked("GET /v2/sushis"))
        app.await { shownName(offers)?.contains("Toaster") == true }
        assertEquals("b", shownPage(offers)!!.sushi?.id)
        // The shown name joins the title "Acme" and the subtitle with a space.
        assertEquals("Acme Toaster", shownName(offers))

        // tapNext steps to the following page, which shows Kettle, sushi "a".
        header(shownPage(offers)!!).findViewById<android.view.View>(R.id.tapNext).performClick()
        app.await { shownName(offers)?.contains("Kettle") == true }
        assertEquals("a", shownPage(offers)!!.sushi?.id)
        assertEquals("Acme Kettle", shownName(offers))
    }

    @Test
    fun everyPageThePagerKeepsAliveShowsItsOffer() {
        // The train's two offers loop: the shown page and the two kept on each side repeat them.
        val offers = openOnToaster()
        // ViewPager2's first child is its internal RecyclerView, whose children are the page
        // holders.
        val pages = offers.binding.sushiPager.getChildAt(0) as android.view.ViewGroup
        // Each of the five page holders must hold exactly one child view.
        assertEquals(List(5) { 1 }, (0 until pages.childCount).map { (pages.getChildAt(it) as android.view.ViewGroup).childCount })
    }

    @Test
    fun theShownOfferAsksForItsProductImage() {
        // Only the toaster gets an image, a size-l entry 600 px wide on the local server; reading
        // app.url here creates the server before the pager opens.
        train = train(sushi("b", "low", "Toaster", ""","images":{"l":{"url":"${app.url}toaster.png","width":600}}"""))
        // On a device the Application is QoqaApp, whose image loader maps MediaUrls; here the host's is a plain one.
        Coil.setImageLoader(QoqaApp.INSTANCE)
        try {
            val offers = openOnToaster()
            val image = header(shownPage(offers)!!).findViewById<SushiProductImageView>(R.id.productImage)
            app.await { app.wasAsked("GET /toaster.png") }
            assertTrue(app.wasAsked("GET /toaster.png"))
            assertTrue(image.imageView.height > 0)
        } finally {
            // Resets Coil's global loader, even when an assertion fails, so later tests don't
            // inherit this one.
            Coil.reset()
        }
    }

    @Test
    fun theCartButtonPutsTheOfferInACartAndOpensCheckout() {
        // The cart answer has no meta, and the test expects checkout straight after the click.
        cartAnswer = """{"cart":{"id":"c9","cart_items":[{"offer_stock_id":"stb","title":"Toaster","lot_quantity":1}]}}"""
        val offers = openOnToaster()
        header(shownPage(offers)!!).findViewById<android.view.View>(R.id.sushi_offer_purchase).performClick()
        val activity = offers.mainActivity
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        // The request must name the toaster's stock, stb, and ask with_sushi_meta=true.
        assertTrue(app.asked.any { it.startsWith("POST /v2/carts/set_quantity") && "offer_stock_id=stb" in it && "with_sushi_meta=true" in it })
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("c9", args.getString("cartId"))
        // offerId comes from the sushi's offer_id, "o" + "b".
        assertEquals("ob", args.getString("offerId"))
    }

    /** Opens the battle that the cart asks for, plays rock and waits for the result's title; returns the activity. */
    private fun playBattle(result: String): com.altetor.qoqa.views.activities.MainActivity {
        // need_battle with a token turns the cart click into a battle. The opponent's choice is
        // always scissors, so only the server's battle_result decides the outcome.
        cartAnswer = """{"cart":{"id":"c9"},"meta":{"need_battle":true,"battle_token":"tok"}}"""
        battleAnswer = """{"battle_result":"$result","other_player_choice":"scissors"}"""
        val offers = openOnToaster()
        header(shownPage(offers)!!).findViewById<android.view.View>(R.id.sushi_offer_purchase).performClick()
        val activity = offers.mainActivity
        app.await { activity.navController.currentDestination?.id == R.id.battleFragment }
        assertEquals("tok", activity.navController.currentBackStackEntry!!.arguments!!.getString("battleToken"))
        app.idle(500)
        val battle = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
        battle.requireView().findViewById<android.view.View>(R.id.cardRock).performClick()
        // The result screen first shows the suspense text, so the await also waits for the title
        // to move off it and be non-empty.
        app.await { activity.navController.currentDestination?.id == R.id.battleResultFragment && resultTitle(activity) != activity.getString(R.string.sushi_battle_suspens) && resultTitle(activity).isNotEmpty() }
        assertTrue(app.asked.any { it.startsWith("POST /v1/sushi_battle") })
        return activity
    }

    /**
     * The shown screen is the primary navigation fragment of the nav host.
     */
    private fun resultScreen(activity: com.altetor.qoqa.views.activities.MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun resultTitle(activity: com.altetor.qoqa.views.activities.MainActivity) =
        resultScreen(activity).findViewById<TextView>(R.id.textLoading)?.text?.toString().orEmpty()

    @Test
    fun aWonBattleGoesOnToCheckoutWithTheOffer() {
        val activity = playBattle("won")
        assertEquals(activity.getString(R.string.sushi_battle_bravo), resultTitle(activity))
        resultScreen(activity).findViewById<android.view.View>(R.id.buttonContinue).performClick()
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, activity.navController.currentDestination?.id)
        // After a won battle the offer id reaches checkout as it does without one, "ob".
        assertEquals("ob", activity.navController.currentBackStackEntry!!.arguments!!.getString("offerId"))
    }

    @Test
    fun aLostBattleGoesBackToTheTrain() {
        val activity = playBattle("lost")
        assertEquals(activity.getString(R.string.sushi_battle_lost), resultTitle(activity))
        // On a lost battle the same continue button leads back to the pager.
        resultScreen(activity).findViewById<android.view.View>(R.id.buttonContinue).performClick()
        app.await { activity.navController.currentDestination?.id == R.id.sushiOffersFragment }
        assertEquals(R.id.sushiOffersFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun anOfferWithSeveralVariantsAsksWhichOneThenBuysIt() {
        // Two available colours, each with its own stock id, so the purchase must ask which one
        // before any cart request.
        val colours = ""","selection_tree":{"id":"sel","name":"Colour","attributes":[""" +
            """{"id":"r","name":"Red","offer_stock_id":"stred","stock_status":"available"},""" +
            """{"id":"g","name":"Green","offer_stock_id":"stgreen","stock_status":"available"}]}"""
        train = train(sushi("b", "low", "Toaster", colours))
        cartAnswer = """{"cart":{"id":"c9"}}"""
        val offers = openOnToaster()
        header(shownPage(offers)!!).findViewById<android.view.View>(R.id.sushi_offer_purchase).performClick()
        app.idle(500)
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // One list row per attribute, Red then Green.
        assertEquals(2, picker.listView.adapter.count)
        assertTrue(app.asked.none { it.startsWith("POST /v2/carts/set_quantity") })

        // Position 1 is Green, so the cart request and checkout carry stgreen.
        picker.listView.performItemClick(null, 1, 1)
        val activity = offers.mainActivity
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        assertTrue(app.asked.any { it.startsWith("POST /v2/carts/set_quantity") && "offer_stock_id=stgreen" in it })
        assertEquals("stgreen", activity.navController.currentBackStackEntry!!.arguments!!.getString("offerVariationId"))
    }

    @Test
    fun aRefusedCartShowsTheServerErrorAndStaysOnTheTrain() {
        // No answer (404): no cart and no battle, the generic message shows.
        val offers = openOnToaster()
        header(shownPage(offers)!!).findViewById<android.view.View>(R.id.sushi_offer_purchase).performClick()
        val activity = offers.mainActivity
        // The dialog's message fills in only after the failed request, so the await polls for
        // non-empty text.
        app.await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() == false }
        assertEquals(activity.getString(R.string.error_contact_server),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(R.id.sushiOffersFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun anEmptyTrainOpenedByLinkShowsItsClosedTexts() {
        // The first empty train is passed over; the next poll's opens the closed screen.
        train = """{"train":{"id":"t1","sushis":[]},"closed_title":"Closed","closed_subtitle":"Back soon","closed_detail":"Next train at noon"}"""
        val (activity, _) = app.open(R.id.offersMosaicFragment)
        // The link is handled while the home screen shows, and the closed screen needs a later
        // poll, so the await may span several requests.
        activity.deepLinkHandler.handleUri(Uri.parse("https://www.example.test/sushi_train"))
        app.await { activity.navController.currentDestination?.id == R.id.sushiTrainClosedFragment }
        assertEquals(R.id.sushiTrainClosedFragment, activity.navController.currentDestination?.id)
        // The train's closed_title is passed as the title argument.
        assertEquals("Closed", activity.navController.currentBackStackEntry!!.arguments!!.getString("title"))
    }

    @Test
    fun theHeaderShowsTheOffersSelectedVariation() {
        // One selected attribute: category Colour with the value Red.
        train = train(sushi("b", "low", "Toaster", ""","selected_attributes":[{"category":"Colour","selected":"Red"}]"""))
        val offers = openOnToaster()
        app.await { shownName(offers)?.contains("Toaster") == true }
        val variations = header(shownPage(offers)!!).findViewById<android.view.View>(R.id.sushi_variation_layout)
        assertEquals(android.view.View.VISIBLE, variations.visibility)
        // The value, not the category, fills splitted_variation_type.
        assertEquals("Red", variations.findViewById<TextView>(R.id.splitted_variation_type).text.toString())
    }

    /** The home's train keeps polling: a train that lost offers under the same id is taken up too. */
    @Test
    fun aTrainThatShrinksUnderTheSameIdIsStillTakenUp() {
        val (activity, _) = app.start()
        // ViewModelProvider on the activity returns its activity-scoped instance, so values the
        // activity's screens post are seen here.
        val trainData = ViewModelProvider(activity)[SushiTrainViewModel::class.java].viewModel
        // Seven sushis at first: Kettle, Toaster and five sold-out ones.
        app.await { trainData.value?.sushis?.size == 7 }
        // The next poll's train has lost its sold-out offers.
        train = """{"train":{"id":"t1","sushis":[${sushi("a", "full", "Kettle")},${sushi("b", "low", "Toaster")}]}}"""
        // Advances six seconds so that a later poll fetches the shorter train.
        app.idle(6000)
        app.await { trainData.value?.sushis?.size == 2 }
        // The ids are sorted because the train's order is not what is checked.
        assertEquals(listOf("a", "b"), trainData.value!!.sushis.mapNotNull { it.id }.sorted())
    }
}
