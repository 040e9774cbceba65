package com.altetor.qoqa.views.fragments

import app.checkout.composeRoot
import app.checkout.texts
import app.checkout.clickables
import app.checkout.layOut
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.PurchaseOptionBottomSheet
import app.screens.InformationBottomSheet
import app.screens.OfferDetailArgs
import app.screens.OfferDetailDialogLauncher
import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.view.OfferDetailView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.widget.SwitchCompat
import app.models.AppPreferences
import com.altetor.qoqa.views.view.HeaderOfferDetailView
import org.koin.core.context.GlobalContext
import sheets.StockExtensionSubscriptionBottomSheet
import app.models.UserModel
import kotlinx.coroutines.runBlocking
import com.altetor.qoqa.views.view.SocialBarView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offer page in MainActivity on a started QoqaApp, opened by id or from the home screen: the offer is fetched and its title shows. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailPageTest {

    /** What the server answers for offer 15's and 17's status, and for the pending carts. */
    @Volatile private var offerStatus: String? = null
    @Volatile private var pendingCarts = "[]"
    /** The offer that the home screen's one universe lists (openHeader). */
    @Volatile private var homeOffer: String? = null
    /** In how many seconds the pending cart (of an offer no longer live) that the server answers expires; null: [pendingCarts]. */
    @Volatile private var pendingCartSeconds: Int? = null
    /** Holds the server's answers for offer 19 until counted down. */
    private val firstAnswer = java.util.concurrent.CountDownLatch(1)
    private val app by lazy { AppOnLocalServer { request ->
        if (request.startsWith("GET /v2/universes"))
            homeOffer?.let { """[{"id":"u1","name":"Kitchen","offers":[{"id":"$it","title":"Home kettle"}]}]""" }
        else if (request.startsWith("GET /v1/offers/11"))
            """{"data":{"type":"offer","id":"11","attributes":{"title":"Teapot","buy_button_text":"Buy now","is_remaining_stock_reserved":false,
                "single_offer_stock_id":"s1","start_at":"2020-01-01T00:00:00.000Z"},
                "relationships":{"component_slider":{"data":{"type":"component_slider","id":"cs1"}}}},
                "included":[{"type":"component_slider","id":"cs1","attributes":{"media":[{"image_url":"https://img.example/1.png"},{"image_url":"https://img.example/2.png"}]}}]}"""
        else if (request.startsWith("GET /v1/offers/12/queue_it"))
            """{"queue_domain":"queue.example","event_id":"hot12","redirect_url":"https://shop.example/offers/12"}"""
        else if (request.startsWith("GET /v1/queue_it_user_tokens/12"))
            """{"data":{"type":"queue_it_user_token","id":"t1","attributes":{"token":"q1","expired":false}},"meta":{"encoded_token":"enc1"}}"""
        else if (request.startsWith("GET /v1/offers/12"))
            """{"data":{"type":"offer","id":"12","attributes":{"title":"Hot kettle","buy_button_text":"Buy now","is_queue_enabled":true,
                "single_offer_stock_id":"s1","start_at":"2020-01-01T00:00:00.000Z"}}}"""
        else if (request.startsWith("GET /v1/offers/13"))
            """{"data":{"type":"offer","id":"13","attributes":{"title":"Web-only kettle","buy_button_text":"Buy now","app_buyable_android":false,
                "single_offer_stock_id":"s1","start_at":"2020-01-01T00:00:00.000Z"}}}"""
        else if (request.startsWith("GET /v2/offers/11/status"))
            """{"message":{"title":"Delivery in May","content":"Shipped from the 2nd","type":"announcement"}}"""
        else if (request.startsWith("GET /v1/offers/14"))
            """{"data":{"type":"offer","id":"14","attributes":{"title":"Timed kettle","website_identifier":"wwwqoqach",
                "start_at":"2020-01-01T00:00:00.000Z","stop_at":"2099-01-01T00:00:00.000Z"}}}"""
        else if (request.startsWith("GET /v2/carts/pendings") && pendingCartSeconds != null)
            """[{"id":"pc1","expired_at":"${DateTime.now(DateTimeZone.UTC).plusSeconds(pendingCartSeconds!!)}","offer_live":false,
                "notification_content":"Your cart from yesterday"}]"""
        else if (request.startsWith("GET /v2/offers/15/status") || request.startsWith("GET /v2/offers/17/status")) offerStatus
        else if (request.startsWith("GET /v1/offers/15"))
            """{"data":{"type":"offer","id":"15","attributes":{"title":"Milk jug","single_offer_stock_id":"s1","start_at":"2020-01-01T00:00:00.000Z"}}}"""
        else if (request.startsWith("GET /v1/offers/17"))
            """{"data":{"type":"offer","id":"17","attributes":{"title":"Cream jug","single_offer_stock_id":"s1","start_at":"2020-01-01T00:00:00.000Z","website_identifier":"wwwqoqach"}}}"""
        else if (request.startsWith("GET /v2/carts/pendings")) pendingCarts
        else if (request.startsWith("GET /v1/offers/7"))
            """{"data":{"type":"offer","id":"7","attributes":{"title":"Espresso machine","subtitle":"with grinder","likes_count":3,"purchase_option_grid_id":"g1"}}}"""
        else if (request.startsWith("GET /v1/users/me?") || request == "GET /v1/users/me")
            """{"data":{"type":"user","id":"u1","attributes":{"email":"ann@mail.example"}}}"""
        else if (request.startsWith("POST /v1/opinions"))
            """{"data":{"type":"opinion","id":"op1","attributes":{"kind":"like"},"relationships":{"opinionable":{"data":{"type":"offer","id":"7"}}}},
                "included":[{"type":"offer","id":"7","attributes":{"likes_count":4}}]}"""
        else if (request.startsWith("DELETE /v1/opinions/op1"))
            """{"data":{"type":"offer","id":"7","attributes":{"likes_count":3}}}"""
        else if (request.startsWith("GET /v1/offers/19")) {
            firstAnswer.await(10, java.util.concurrent.TimeUnit.SECONDS)
            """{"data":{"type":"offer","id":"19","attributes":{"title":"Sugar bowl","start_at":"2020-01-01T00:00:00.000Z"}}}"""
        }
        else if (request.startsWith("GET /v1/offers/8"))
            """{"data":{"type":"offer","id":"8","attributes":{"title":"Sold out kettle","is_sold_out":true}}}"""
        else if (request.startsWith("GET /v1/offers/9"))
            """{"data":{"type":"offer","id":"9","attributes":{"title":"Gone kettle","is_sold_out":true,"website_identifier":"wwwqoqach","status_texts":{"title_sold_out":"All gone"}}}}"""
        else if (request.startsWith("GET /v1/offers/10"))
            """{"data":{"type":"offer","id":"10","attributes":{"title":"Held kettle","is_remaining_stock_reserved":true,"status_texts":{"title_reserved":"All reserved","stock_reserved_button":"Held in carts"}}}}"""
        else if (request.contains(" /v1/users/me/offers/") && request.contains("/stock_subscriptions"))
            """{"data":{"type":"user_offer_stock_subscription","id":"1","attributes":{}}}"""
        else if (request.startsWith("POST /v2/carts/set_quantity") && "offer_stock_id=s4" in request)
            """422 {"errors":[{"code":22,"title":"Limit reached","detail":"One per customer"}]}"""
        else if (request.startsWith("POST /v2/carts/set_quantity") && "offer_stock_id=s2" in request)
            if ("remove_all_cart_items=true" in request)
                """{"cart":{"id":"c2","total":30.0,"cart_items":[{"offer_stock_id":"s2","title":"Teapot","lot_quantity":1}]}}"""
            else """422 {"errors":[{"code":28,"title":"Stock reserved","detail":"Place the order with the option"}]}"""
        else if (request.startsWith("POST /v2/carts/set_quantity"))
            """{"cart":{"id":"c1","total":12.5,"cart_items":[{"offer_stock_id":"s1","title":"Mug","lot_quantity":1}]}}"""
        else null
    } }

    @After
    fun stopServer() { firstAnswer.countDown(); app.close() }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun opensByIdAndShowsTheFetchedOffersTitle() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        app.await { fragment.offer?.title != null && texts(fragment.requireView()).any { "Espresso machine" in it } }
        assertTrue(app.wasAsked("GET /v1/offers/7"))
        assertTrue(texts(fragment.requireView()).any { it.contains("Espresso machine") })
    }

    @Test
    fun aPendingCartsMessageCountsDownAndHidesWhenItExpiresAndSoDoesTheNextOneThePollBrings() {
        pendingCartSeconds = 6
        val (fragment, _) = openHeader("14")
        val message = (fragment.requireView() as OfferDetailView).binding.offerMessageView
        val countdown = message.binding.offerMessageCountdown
        // A previous offer's cart, expiring in seconds: its message shows, and hides once the count is down.
        app.await { message.pendingCart != null && message.isMessageShown() }
        pendingCartSeconds = 4
        app.await { !message.isMessageShown() }
        assertFalse(message.isMessageShown())

        // The page's poll (every 20 s) finds a new pending cart, 4 s from expiring: the same countdown counts it
        // down to zero and the message hides again.
        val end = System.currentTimeMillis() + 40_000
        while (!message.isMessageShown() && System.currentTimeMillis() < end) { Thread.sleep(10); app.idle(10) }
        assertTrue(message.isMessageShown())
        app.await { !message.isMessageShown() }
        assertEquals("00:00", countdown.text.toString())
        assertFalse(message.isMessageShown())
    }

    /** The texts that the composition under [view] shows. */
    private fun composeTexts(view: View): List<String> = composeRoot(view)?.texts().orEmpty()

    @Test
    fun addingAStockToTheCartShowsTheStickyCartWithItsCountAndTotal() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        val sheet = (fragment.requireView() as OfferDetailView).binding.cartSheet
        app.await { fragment.offerViewModel.stateLiveData.value?.stickyCartCanBeShown == true }
        val behavior = BottomSheetBehavior.from(sheet.root)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)

        // The offer page's add-to-cart of a product component: the cart comes back with the stock in it.
        fragment.componentsAdapter!!.onStringPairClick("s1", null)
        app.await { fragment.offerViewModel.stateLiveData.value?.cart?.cartItems?.isNotEmpty() == true }
        assertTrue(app.wasAsked("POST /v2/carts/set_quantity"))
        app.await { behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
        // Compose recomposes in place only in a run's first test: the header is composed again to read it.
        sheet.cartDraggableZone.disposeComposition()
        sheet.cartDraggableZone.createComposition()
        app.idle(1000)
        val header = composeTexts(sheet.cartDraggableZone)
        assertTrue(header.toString(), header.any { it.endsWith("(1)") } && "12.50 CHF" in header)
    }

    @Test
    fun theStickyCartStaysHiddenWithItemsWhenTheOfferCannotBeBought() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "8").toBundle())
        fragment as OfferDetailFragment
        val behavior = BottomSheetBehavior.from((fragment.requireView() as OfferDetailView).binding.cartSheet.root)
        app.await { fragment.offerViewModel.stateLiveData.value?.offer?.id == "8" }
        fragment.componentsAdapter!!.onStringPairClick("s1", null)
        app.await { fragment.offerViewModel.stateLiveData.value?.cart?.cartItems?.isNotEmpty() == true }
        app.idle(1000)
        assertEquals(false, fragment.offerViewModel.stateLiveData.value?.stickyCartCanBeShown)
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)
    }

    @Test
    fun anOptionErrorOfTypeOneOpensTheSheetWithItsWarningAndNoPlaceAction() {
        val (_, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        OfferDetailDialogLauncher(fragment).invoke(CheckoutViewModel.OptionErrorData(1, "Cart taken", "One order per offer", "s1"))
        app.idle(1000)
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<PurchaseOptionBottomSheet>().single()
        assertEquals(View.GONE, sheet.binding.placeAction.visibility)
        // The error's title is the sheet's warning (in place of the default one), its message the explanation.
        assertEquals("Cart taken", sheet.binding.warningMessage.text.toString())
        assertEquals("One order per offer", sheet.binding.explanationContent.text.toString())
    }

    /** Opens offer [id] as a user does, by tapping its card on the home screen, and waits for its header, bound to the offer fetched then. */
    private fun openHeader(id: String): Pair<OfferDetailFragment, HeaderOfferDetailView> {
        homeOffer = id
        val (activity, home) = app.start()
        app.await { (home as HomeFragment).sushiViewModel.observer.value?.universes?.isNotEmpty() == true }
        (home.requireView() as ComposeView).run { disposeComposition(); createComposition() }
        app.idle(1000)
        layOut(activity, 6000)
        clickables(home.requireView()).last { "Home kettle" in it.texts() }.config[SemanticsActions.OnClick].action!!()
        app.idle(1000)
        val fragment = app.shown(activity) as OfferDetailFragment
        val list = fragment.requireView() as OfferDetailView
        app.await { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.header?.currentOffer?.run { this.id == id && title != "Home kettle" } == true }
        app.idle(1000)
        return fragment to list.header!!
    }

    /** Taps the header's buy button, composed anew once the page's state is in. */
    private fun tapBuy(fragment: OfferDetailFragment, header: HeaderOfferDetailView) {
        app.await { fragment.offerViewModel.stateLiveData.value != null }
        val button = header.binding.offerDetailCartTopButton
        button.disposeComposition()
        button.createComposition()
        app.idle(1000)
        clickables(button).single().config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun stockCalls() = synchronized(app.asked) { app.asked.filter { it.contains("/stock_subscriptions") } }

    @Test
    fun theSoldOutSwitchSubscribesToTheStockAndUnsubscribesAndAsksALoggedOutUserToLogIn() {
        // Logged in before the page opens: the user's offer status it then asks can't reset the switch between taps.
        app.idle(0)
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        val (fragment, header) = openHeader("9")
        val switch = header.binding.disabledBuyButton.findViewById<SwitchCompat>(R.id.compatSwitch)
        // The header shows its disabled button with the sold-out title and the stock switch.
        assertTrue(switch.isShown && "All gone" in texts(header.binding.disabledBuyButton))
        switch.performClick()
        app.await { stockCalls().size == 1 }
        assertEquals(listOf("POST /v1/users/me/offers/9/stock_subscriptions"), stockCalls())
        switch.performClick()
        app.await { stockCalls().size == 2 }
        assertEquals("DELETE /v1/users/me/offers/9/stock_subscriptions", stockCalls()[1])

        // Logged out: nothing is sent and the login page opens.
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().remove(tokenUrl.value).commit() }
        switch.performClick()
        val navController = (fragment.requireActivity() as com.altetor.qoqa.views.activities.MainActivity).navController
        app.await { navController.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, navController.currentDestination?.id)
        assertEquals(2, stockCalls().size)
    }

    @Test
    fun theReservedStockButtonOpensTheExtensionSheetWhoseSwitchSubscribesToTheStock() {
        val (fragment, header) = openHeader("10")
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        val button = header.binding.disabledBuyButton
        assertEquals(View.VISIBLE, button.visibility)
        // The button shows the offer's own reserved-stock text.
        assertTrue(texts(button).toString(), "Held in carts" in texts(button))
        button.getChildAt(0).performClick()
        app.idle(1000)
        val sheet = (fragment.parentFragmentManager.fragments + fragment.childFragmentManager.fragments)
            .filterIsInstance<StockExtensionSubscriptionBottomSheet>().single()
        assertTrue(texts(sheet.requireView()).contains("All reserved"))
        val switch = sheet.requireView().findViewById<SwitchCompat>(R.id.stockExtensionSwitch)
        switch.isPressed = true
        switch.performClick()
        app.await { stockCalls().isNotEmpty() }
        assertEquals(listOf("POST /v1/users/me/offers/10/stock_subscriptions"), stockCalls())
    }

    /** The social bar of the offer page's info row, once laid out. */
    private fun socialBar(list: OfferDetailView): SocialBarView? {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        fun find(view: View): SocialBarView? = view as? SocialBarView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(list)
    }

    @Test
    fun likingTheOfferSendsALikeAndTheSocialBarShowsItLikedWithTheNewCount() {
        val (fragment, _) = openHeader("7")
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
        val list = fragment.requireView() as OfferDetailView
        app.await { socialBar(list)?.likesCount == 3 }
        assertEquals(false, socialBar(list)!!.liked)
        socialBar(list)!!.findViewById<TextView>(R.id.social_bar_like_text).performClick()
        app.await { socialBar(list)?.liked == true }
        assertTrue(app.wasAsked("POST /v1/opinions"))
        assertEquals(true, socialBar(list)!!.liked)
        assertEquals(4, socialBar(list)!!.likesCount)
    }

    @Test
    fun unlikingTheOfferKeepsItsIdSoThatLikingItAgainSendsALikeAgain() {
        val (fragment, _) = openHeader("7")
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        runBlocking { GlobalContext.get().get<UserModel>().loadUser() }
        val list = fragment.requireView() as OfferDetailView
        fun likes() = synchronized(app.asked) { app.asked.count { it.startsWith("POST /v1/opinions") } }
        app.await { socialBar(list)?.likesCount == 3 }
        socialBar(list)!!.findViewById<TextView>(R.id.social_bar_like_text).performClick()
        app.await { socialBar(list)?.liked == true }
        // Unliking deletes the like; the offer the server returns gives the new count.
        socialBar(list)!!.findViewById<TextView>(R.id.social_bar_like_text).performClick()
        app.await { socialBar(list)?.liked == false && socialBar(list)?.likesCount == 3 }
        assertTrue(app.wasAsked("DELETE /v1/opinions/op1"))
        assertEquals(false, socialBar(list)!!.liked)
        // The offer shown is still offer 7: a like is sent for it again.
        socialBar(list)!!.findViewById<TextView>(R.id.social_bar_like_text).performClick()
        app.await { likes() == 2 && socialBar(list)?.liked == true }
        assertEquals(2, likes())
        assertEquals(true, socialBar(list)!!.liked)
    }

    @Test
    fun aReservedStockErrorOpensTheOptionSheetWhosePlaceActionAddsTheStockWithTheOption() {
        val (activity, fragment) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7").toBundle())
        fragment as OfferDetailFragment
        app.await { fragment.offerViewModel.stateLiveData.value?.stickyCartCanBeShown == true }
        fragment.componentsAdapter!!.onStringPairClick("s2", null)
        app.await { fragment.parentFragmentManager.fragments.any { it is PurchaseOptionBottomSheet } }
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<PurchaseOptionBottomSheet>().single()
        // Error 28 is the option sheet's type 2: its place action stays, under the error's title.
        assertEquals(View.VISIBLE, sheet.binding.placeAction.visibility)
        assertEquals("Stock reserved", sheet.binding.warningMessage.text.toString())
        assertEquals("Place the order with the option", sheet.binding.explanationContent.text.toString())
        // Its question opens the offer's purchase-option explanation, a component grid fetched from the server.
        sheet.binding.questionBinding.root.performClick()
        app.await { app.wasAsked("GET /v2/component_grids/g1") }
        assertTrue(fragment.parentFragmentManager.fragments.any { it is InformationBottomSheet })

        sheet.binding.placeAction.performClick()
        app.await { fragment.offerViewModel.stateLiveData.value?.cart?.cartItems?.isNotEmpty() == true }
        assertEquals("s2", fragment.offerViewModel.stateLiveData.value!!.cart!!.cartItems!!.single().offerStockId)
        assertTrue(app.wasAsked("POST /v2/carts/set_quantity") && app.asked.any { "offer_stock_id=s2" in it && "remove_all_cart_items=true" in it })
        // The cart holding the stock, the app goes on to the checkout (ActionCheckoutOther).
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun aBuyableOfferShowsItsSliderItsStatusMessageAndItsBuyButtonAddsItsStockToTheCart() {
        val (fragment, header) = openHeader("11")
        // The slider's two images fill the header's pager.
        assertEquals(2, header.adapter.itemCount)
        // On sale, the header shows no disabled (sold-out or reserved) button.
        assertEquals(View.GONE, header.binding.disabledBuyButton.visibility)

        // The offer's status (an announcement) shows in the page's message view.
        val message = (fragment.requireView() as OfferDetailView).binding.offerMessageView.binding
        app.await { message.offerMessageTitle.text.toString() == "Delivery in May" }
        assertTrue(app.wasAsked("GET /v2/offers/11/status"))
        assertEquals("Delivery in May", message.offerMessageTitle.text.toString())

        // The header's buy button shows the offer's text and adds its single stock to the cart.
        app.await { fragment.offerViewModel.stateLiveData.value != null }
        val button = header.binding.offerDetailCartTopButton
        button.disposeComposition()
        button.createComposition()
        app.idle(1000)
        assertTrue(composeTexts(button).toString(), "Buy now" in composeTexts(button))
        clickables(button).single().config[SemanticsActions.OnClick].action!!.invoke()
        app.await { fragment.offerViewModel.stateLiveData.value?.cart?.cartItems?.isNotEmpty() == true }
        assertTrue(app.asked.any { it.startsWith("POST /v2/carts/set_quantity") && "offer_stock_id=s1" in it })
    }

    @Test
    fun tappingTheHeadersImageOpensTheGalleryWhoseCloseComesBackToTheOfferPage() {
        val (fragment, header) = openHeader("11")
        val pager = header.binding.headerImagerSwitcher.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        pager.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.offer_header_image).performClick()
        val nav = (fragment.requireActivity() as com.altetor.qoqa.views.activities.MainActivity).navController
        fun gallery() = fragment.parentFragmentManager.fragments.filterIsInstance<GalleryFragment>().singleOrNull()
        app.await { gallery()?.view?.isAttachedToWindow == true }
        val gallery = gallery()!!
        // Close, drawn last over the pager.
        clickables(gallery.requireView()).last().config[SemanticsActions.OnClick].action!!.invoke()
        app.await { nav.currentDestination?.id == R.id.offerDetailFragment }
        assertEquals(R.id.offerDetailFragment, nav.currentDestination?.id)
        assertTrue(fragment.isResumed && !gallery.isAdded)
    }

    @Test
    fun aQueueEnabledOffersBuyButtonGoesThroughTheWaitingRoomThenAddsTheStockWithTheQueueToken() {
        val (fragment, header) = openHeader("12")
        GlobalContext.get().get<AppPreferences>().run { preferences.edit().putString(tokenUrl.value, "tok").commit() }
        tapBuy(fragment, header)
        // The queue's config and the user's queue token are fetched; the stand-in waiting room lets the user
        // through at once, and the stock goes to the cart with the queue's token, then on to the checkout.
        app.await { app.wasAsked("POST /v2/carts/set_quantity") }
        val calls = synchronized(app.asked) { app.asked.filter { "queue_it" in it || "set_quantity" in it } }
        assertEquals(listOf("GET /v1/offers/12/queue_it", "GET /v1/queue_it_user_tokens/12", "POST /v2/carts/set_quantity"),
            calls.map { it.substringBefore("?") })
        assertTrue(calls[2], "queue_it_token=e_hot12%7Eq_enc1" in calls[2] && "offer_stock_id=s1" in calls[2])
        val activity = fragment.requireActivity() as com.altetor.qoqa.views.activities.MainActivity
        app.await { activity.navController.currentDestination?.id == R.id.checkoutFragment }
        assertEquals(R.id.checkoutFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun anOfferNotBuyableInTheAppShowsTheNotBuyableDialogOnItsBuyButtonWhichClosedStaysClosed() {
        val (fragment, header) = openHeader("13")
        tapBuy(fragment, header)
        // The page's compose part, composed anew (this host gives frames only to a run's first test), shows the dialog;
        // once closed, it is off the checkout's stack and does not come back.
        val compose = (fragment.requireView() as OfferDetailView).binding.headerComposeView
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        fun recompose() { compose.disposeComposition(); compose.createComposition(); app.idle(500) }
        app.await { recompose(); dialog()?.let { fragment.getString(R.string.offer_not_buyable_in_app) in composeRoot(it)!!.texts() } == true }
        assertFalse(app.wasAsked("POST /v2/carts/set_quantity"))
        clickables(dialog()!!).first { fragment.getString(R.string.close_modal) in it.texts() }.config[SemanticsActions.OnClick].action!!()
        recompose()
        assertEquals(null, dialog())
        // A buy the server refuses (code 22) shows its dialog on the page too.
        fragment.componentsAdapter!!.onStringPairClick("s4", null)
        app.await { recompose(); dialog()?.let { "One per customer" in composeRoot(it)!!.texts() } == true }
        assertTrue(composeRoot(dialog()!!)!!.texts().contains("Limit reached"))
    }

    /** Pulls [page] to refresh, which fetches the offer's status again, and waits for the status shown. */
    private fun pullToRefresh(page: OfferDetailView, offerId: String) {
        fun statusCalls() = synchronized(app.asked) { app.asked.count { it.startsWith("GET /v2/offers/$offerId/status") } }
        val asked = statusCalls()
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(page.binding.swipeRefreshLayout)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.await { statusCalls() > asked }
        app.idle(1500)
    }

    @Test
    fun theStatusMessageGivesWayToTheNextOfferAgainOnARefresh() {
        val nextOffer = """{"next_offer":{"id":"16","title":"Tomorrow's jug","start_at":"2030-01-01T08:00:00.000Z"}}"""
        offerStatus = nextOffer
        val (fragment, _) = openHeader("15")
        val page = fragment.requireView() as OfferDetailView
        val message = page.binding.offerMessageView.binding
        app.await { message.offerMessageSubtitle.text.toString() == "Tomorrow's jug" }
        assertEquals("Tomorrow's jug", message.offerMessageSubtitle.text.toString())

        // A pull to refresh fetches the status again: now a message, which replaces the next offer.
        offerStatus = """{"message":{"title":"Delivery in May","content":"Shipped from the 2nd","type":"announcement"}}"""
        pullToRefresh(page, "15")
        app.await { message.offerMessageTitle.text.toString() == "Delivery in May" && message.offerMessageTitle.visibility == View.VISIBLE }
        assertEquals("Shipped from the 2nd", message.offerMessageSubtitle.text.toString())

        // The same next offer as before comes back: it shows again in place of the message.
        offerStatus = nextOffer
        pullToRefresh(page, "15")
        app.await { message.offerMessageSubtitle.text.toString() == "Tomorrow's jug" }
        assertEquals("Tomorrow's jug", message.offerMessageSubtitle.text.toString())
        assertEquals(View.GONE, message.offerMessageTitle.visibility)
        assertEquals(View.VISIBLE, message.offerMessageNextOfferCountdown.visibility)
    }

    @Test
    fun aPendingCartOfAPreviousOfferGivesWayToTheSameNextOfferOnceItIsGone() {
        val nextOffer = """{"next_offer":{"id":"16","title":"Tomorrow's jug","start_at":"2030-01-01T08:00:00.000Z"}}"""
        offerStatus = nextOffer
        val (fragment, _) = openHeader("17")
        val page = fragment.requireView() as OfferDetailView
        val message = page.binding.offerMessageView.binding
        app.await { message.offerMessageSubtitle.text.toString() == "Tomorrow's jug" }

        // The user's cart of a previous offer, still pending, takes the message's place.
        pendingCarts = """[{"id":"c9","offer_live":false,"notification_content":"Your cart waits","expired_at":"2035-01-01T00:00:00.000Z"}]"""
        pullToRefresh(page, "17")
        app.await { message.offerMessageSubtitle.text.toString() == "Your cart waits" }
        assertEquals("Your cart waits", message.offerMessageSubtitle.text.toString())

        // Once that cart is gone, the same next offer shows again.
        pendingCarts = "[]"
        pullToRefresh(page, "17")
        app.await { message.offerMessageSubtitle.text.toString() == "Tomorrow's jug" }
        assertEquals("Tomorrow's jug", message.offerMessageSubtitle.text.toString())
    }

    @Test
    fun aRefreshWhileTheFirstAnswerIsPendingStopsTheSpinnerAndTheOfferStillShows() {
        val (activity, _) = app.start()
        // A link to the offer opens its page by id, under a loading dialog.
        activity.deepLinkHandler.handleUri(android.net.Uri.parse("https://www.example.test/fr/offers/19"))
        app.await { app.wasAsked("GET /v1/offers/19") && app.shown(activity) is OfferDetailFragment }
        val fragment = app.shown(activity) as OfferDetailFragment
        assertEquals(null, fragment.offer)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The page is refreshed while the offer's first answer is still on its way. The modal loading dialog keeps a
        // user's swipe off the page, so the refresh listener is called as pullToRefresh calls it.
        val swipe = (fragment.requireView() as OfferDetailView).binding.swipeRefreshLayout
        swipe.isRefreshing = true
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe)
        (listener as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        firstAnswer.countDown()
        app.await { fragment.offer?.title == "Sugar bowl" && !loading.isShowing }
        assertEquals("Sugar bowl", fragment.offer?.title)
        assertFalse(loading.isShowing)
        assertFalse(swipe.isRefreshing)
    }

    /** An offer page opened on its comments, made anew by a rotation while they show, stays itself when the user comes back to it. */
    @Test
    fun backFromTheCommentsItOpenedAfterARotationShowsTheOfferPage() {
        val (activity, _) = app.open(R.id.offerDetailFragment, OfferDetailArgs(offerID = "7", openComments = true).toBundle())
        app.await { activity.navController.currentDestination?.id == R.id.commentsFragment }
        assertEquals(R.id.commentsFragment, activity.navController.currentDestination?.id)

        // A rotation: the activity and its screens are made anew from their saved state. Robolectric's last step, the
        // window focus, finds no window here (frames are paused): its NullPointerException is passed over.
        val controller = app.controller(activity)
        try { controller.recreate() } catch (focus: NullPointerException) { }
        val rotated = controller.get()
        app.idle(1000)
        rotated.onBackPressedDispatcher.onBackPressed()
        app.idle(1000)

        assertEquals(R.id.offerDetailFragment, rotated.navController.currentDestination?.id)
    }
}
