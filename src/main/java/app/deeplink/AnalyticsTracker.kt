/*
 * Routes app analytics to Firebase, Segment and AppsFlyer. Callers describe an event as an
 * EventName plus an EventParams pair of bundles. trackEvent copies those bundles, stamps the
 * current screen name and posts an EventRunnable to a low-priority background handler, while a few
 * events also go straight to AppsFlyer on the caller's thread. trackScreen and trackCheckoutStep
 * build on trackEvent: the first updates the screen and shop state that later events inherit, the
 * second turns a numeric checkout step into one or two events and forwards it to the injected
 * SegmentAnalyticsService. Global parameters are posted to the same handler as events, so its
 * first-in, first-out queue keeps them ordered relative to the events posted after them.
 */
package app.deeplink

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import app.api2.AnalyticsServer
import app.models.AppPreferences
import ch.altetor.api.json.Cart
import ch.altetor.api.json.Sushi
import ch.altetor.api.json_api.Offer
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.kotlin.core.ScreenEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber as Logger

/**
 * Holds the shared tracking state (current screen, page category, global parameters) and the
 * background thread that runs all deferred analytics work; each instance starts its own thread in
 * init.
 */
class AnalyticsTracker(
    val analytics: FirebaseAnalytics,
    val context: Context,
    val settings: AnalyticsServer,
    val userPreferences: AppPreferences
) : KoinComponent {

    /**
     * A concurrent map, so it can be read and written on callers' threads and on the analytics
     * thread without extra locking.
     */
    val globalParams: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Bound to the looper of the thread started in init; runnables posted here run one at a time,
     * in posting order.
     */
    val handler: Handler
    /**
     * Holds the last name passed to trackScreen; trackEvent copies it into every event, and
     * trackScreen compares against it to detect a screen change. While it is null, events carry no
     * screen name.
     */
    var screenName: String? = null
    /**
     * Set by trackScreen from its uaCategory argument; nothing in this class reads it back.
     */
    var pageCategory: String? = null

    /**
     * Koin resolves this lazily on first access, so the Segment service is looked up only when a
     * screen or checkout step first needs it.
     */
    val trackerState: SegmentAnalyticsService by inject()

    init {
        // Minimum priority keeps analytics work from competing with the UI and other app threads;
        // the thread must be started before its looper is read to build the handler.
        val handlerThread = HandlerThread("analytics-thread")
        handlerThread.priority = Thread.MIN_PRIORITY
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        // These calls need handler to be assigned first, because addGlobalParam posts to it. The
        // shop starts as "all" until trackScreen replaces it, and only the first three are posted
        // with logLocal set.
        addGlobalParam("platform", "platform", "app", true)
        addGlobalParam("appVersion", "app_version", "4.210.0-046ea40f5", true)
        addGlobalParam("appsFlyerId", "apps_flyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(context), true)
        addGlobalParam("shopId", "shop_id", "all", false)
    }

    /**
     * Each parameter has two keys. putVariable stores the value under paramKey in firebaseParams
     * and under firebaseParamKey in segmentParams, so SCREEN_NAME lands as "screenName" in one
     * bundle and "page_view" in the other. VALUE and PRICE share the second key, so putting both
     * into one EventParams leaves only the later value in segmentParams.
     */
    enum class ParamName(val paramKey: String, val firebaseParamKey: String) {
        SCREEN_NAME(paramKey = "screenName", firebaseParamKey = "page_view"),
        SCREEN_CATEGORY(paramKey = "pageCategory", firebaseParamKey = "page_category"),
        SHOP_ID(paramKey = "shopId", firebaseParamKey = "shop_id"),
        OFFER_STATUS(paramKey = "offerStatus", firebaseParamKey = ""),
        NOTIFICATION_ID(paramKey = "notificationId", firebaseParamKey = ""),
        NEWSLETTER_ID(paramKey = "newsletterId", firebaseParamKey = ""),
        OFFER_ID(paramKey = "offerId", firebaseParamKey = ""),
        OFFER_HAS_VARIANT(paramKey = "offerHasVariant", firebaseParamKey = ""),
        OFFER_BRAND(paramKey = "offerBrand", firebaseParamKey = ""),
        ARTICLE_TYPE(paramKey = "articleType", firebaseParamKey = ""),
        ARTICLE_ID(paramKey = "articleId", firebaseParamKey = ""),
        THEMATIC_ID(paramKey = "thematic_id", firebaseParamKey = "thematic_id"),
        QUANTITY(paramKey = "quantity", firebaseParamKey = "unsued"),
        ITEMS(paramKey = "items", firebaseParamKey = ""),
        ITEM_NAME(paramKey = "item_name", firebaseParamKey = ""),
        ITEM_ID(paramKey = "item_id", firebaseParamKey = ""),
        VALUE(paramKey = "value", firebaseParamKey = "value"),
        PRICE(paramKey = "price", firebaseParamKey = "value"),
        CURRENCY(paramKey = "currency", firebaseParamKey = "currency"),
        COUPON(paramKey = "coupon", firebaseParamKey = ""),
        SHIPPING(paramKey = "shipping", firebaseParamKey = ""),
        TRANSACTION_ID(paramKey = "transaction_id", firebaseParamKey = ""),
        CHECKOUT_STEP(paramKey = "checkout_step", firebaseParamKey = ""),
        CHECKOUT_OPTION(paramKey = "checkout_option", firebaseParamKey = ""),
        TRANSACTION_TOTAL(paramKey = "transactionTotal", firebaseParamKey = ""),
        NOTIFICATION_RESULT(paramKey = "notificationSolverResult", firebaseParamKey = ""),
        SOURCE_CAMPAIGN(paramKey = "sourceCampaign", firebaseParamKey = ""),
        SOURCE_MEDIA(paramKey = "sourceMedia", firebaseParamKey = ""),
        VARIANT_SELECTOR_TYPE(paramKey = "variantSelectorType", firebaseParamKey = "variant_selector_type"),
        ANALYTICS_SERVICE(paramKey = "analytics_service", firebaseParamKey = "analytics_service"),
        SORTED_MOSAIC(paramKey = "sorted", firebaseParamKey = "sorted"),
        ANCHOR_SHOP_CLICKED(paramKey = "anchor_shop_clicked", firebaseParamKey = "anchor_shop_clicked")
    }

    /**
     * Each event carries a tracking name, a Firebase name (platform constants for begin_checkout,
     * purchase and refund), and extra parameter names that are appended to the common ones.
     */
    enum class EventName(val eventName: String, val firebaseName: String, vararg extraParams: ParamName) {
        OPEN_SCREEN("open_screen", "page_view"),
        FIRST_OPEN("qoqa_first_open", ""),
        MOSAIC_ORDER_CUSTOM("mosaic_order_custom", "mosaic_order_custom", ParamName.SORTED_MOSAIC),
        NOTIFICATION_SUBSCRIBE("notification_subscribe", "notification_subscribe"),
        NOTIFICATION_UNSUBSCRIBE("notification_unsubscribe", "notification_unsubscribe"),
        NEWSLETTER_SUBSCRIBE("newsletter_subscribe", "newsletter_subscribe"),
        NEWSLETTER_UNSUBSCRIBE("newsletter_unsubscribe", "newsletter_unsubscribe"),
        ACCOUNT_CREATE_INIT("account_createInit", ""),
        ACCOUNT_CREATE_SUCCESSFUL(
            "account_createSuccessful",
            "account_create_successful",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID,
            ParamName.VARIANT_SELECTOR_TYPE,
            ParamName.THEMATIC_ID
        ),
        CHECKOUT_PAYMENT_START(
            "checkout_paymentStart",
            "",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.OFFER_BRAND
        ),
        CHECKOUT_PAYMENT_ERROR(
            "checkout_paymentError",
            "",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.OFFER_BRAND
        ),
        ADD_TO_CART(
            "add_to_cart",
            "add_to_cart",
            ParamName.QUANTITY,
            ParamName.ITEM_NAME,
            ParamName.ITEM_ID,
            ParamName.PRICE,
            ParamName.CURRENCY
        ),
        BEGIN_CHECKOUT(
            "begin_checkout",
            FirebaseAnalytics.Event.BEGIN_CHECKOUT,
            ParamName.VALUE,
            ParamName.CURRENCY,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        VIEW_PRODUCT_SELECTOR(
            "",
            "view_product_selector",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        VIEW_VARIANT_SELECTOR(
            "checkout_progress",
            "view_variant_selector",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        VIEW_CART(
            "view_cart",
            "",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        ADD_SHIPPING_INFO(
            "add_shipping_info",
            "",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        ADD_PAYMENT_METHOD(
            "add_payment_info",
            "",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        ECOMMERCE_PURCHASE(
            "ecommerce_purchase",
            FirebaseAnalytics.Event.PURCHASE,
            ParamName.VALUE,
            ParamName.CURRENCY,
            ParamName.COUPON,
            ParamName.SHIPPING,
            ParamName.TRANSACTION_ID,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        ECOMMERCE_PURCHASE_ABTEST_IMAGES_MOSAIC(
            "ecommerce_purchase_abtest_images_mosaic",
            "purchase_abtest_images_mosaic",
            ParamName.VALUE,
            ParamName.CURRENCY,
            ParamName.COUPON,
            ParamName.SHIPPING,
            ParamName.TRANSACTION_ID,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        VIEW_ITEM(
            "view_item",
            "",
            ParamName.ITEM_ID,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        SELECT_CONTENT(
            "select_content",
            "",
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE
        ),
        EXPORT_INGREDIENTS(
            "blogpost_exportIngredients",
            "blogpost_export_ingredients",
            ParamName.ARTICLE_ID
        ),
        SUSHI_TRAIN_HOME("sushiTrain_home", "sushi_train_home"),
        SUSHI_TRAIN_TUTORIAL("sushiTrain_tutorial", "sushi_train_tutorial"),
        SUSHI_TRAIN_VIEW_SUSHI("", "sushi_train_on_sushis_details"),
        SUSHI_TRAIN_VIEW_SUSHI_DETAILS("sushiTrain_onSushi_details", "sushi_train_on_sushis_details"),
        SUSHI_TRAIN_TAP_NEXT_SUSHI("sushiTrain_onSushi_tapNext", ""),
        SUSHI_TRAIN_TAP_PREVIOUS_SUSHI("sushiTrain_onSushi_tapBack", ""),

        SUSHI_TRAIN_BATTLE_START("sushiTrain_battle_started", ""),
        SUSHI_TRAIN_BATTLE_ABANDONED("sushiTrain_battle_abandoned", ""),
        SUSHI_TRAIN_CHECKOUT("sushiTrain_checkout", "sushi_train_checkout"),
        SUSHI_TRAIN_PURCHASE("sushiTrain_purchase", "sushi_train_purchase"),
        SUSHI_TRAIN_ADD_TO_CART_DIRECT("sushiTrain_addToCart_variant", "sushi_train_add_to_cart_variant"),
        SUSHI_TRAIN_ADD_TO_CART_SELECTOR("sushiTrain_addToCart_selector", "sushi_train_add_to_cart_selector"),
        SAV_SEND_PROBLEME("support_finalFunnel_step3", ""),
        SAV_SEND_EMAIL("support_finalFunnel_step1", ""),
        SAV_SEND_PHONE("support_finalFunnel_step2", ""),
        SAV_TERMINATE_CASE("support_finalFunnel_step4", ""),
        FIRST_PURCHASE(
            "account_firstPurchase",
            "account_first_purchase",
            ParamName.TRANSACTION_TOTAL,
            ParamName.OFFER_HAS_VARIANT,
            ParamName.VARIANT_SELECTOR_TYPE,
            ParamName.CURRENCY,
            ParamName.QUANTITY,
            ParamName.TRANSACTION_ID,
            ParamName.VALUE,
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID
        ),
        PURCHASE_REFUND(
            "purchase_refund",
            FirebaseAnalytics.Event.REFUND,
            ParamName.VALUE,
            ParamName.CURRENCY,
            ParamName.TRANSACTION_ID,
            ParamName.QUANTITY
        ),
        NOTIFICATION_SYSTEM_HEADER_IMPRESSION("notificationSystem_headerImpression", ""),
        NOTIFICATION_SYSTEM_HEADER_CLICK("notificationSystem_headerClick", ""),
        NOTIFICATION_SOLVER_STEP1("notification_solver_step1", ""),
        NOTIFICATION_SOLVER_STEP2("notification_solver_step2", ""),
        NOTIFICATION_SOLVER_STEP3("notification_solver_step3", ""),
        NOTIFICATION_SOLVER_STEP4("notification_solver_step4", ""),
        NOTIFICATION_SOLVER_STEP5("notification_solver_step5", ""),
        NOTIFICATION_SOLVER_STEP6("notification_solver_step6", ""),
        NON_ORGANIC_INSTALLATION("non_organic_installation", ""),
        INSTALL_REFERRER_INSTALLATION("install_referrer_installation", ""),
        DELIVERY_INFO_CLICK("deliveryInfo_click", ""),

        OFFER_COVER_CLICK("offer_cover_click", "offer_cover_click"),
        OFFER_PRODCOMPONENT_CLICK("offer_prodComponent_click", "offer_prod_component_click"),
        USER_BLOCKING("user_blocking", "user_blocking"),
        OFFER_DISPLAYED(
            "offer_displayed",
            "offer_displayed",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID,
        ),
        OFFER_DISPLAYED_ABTEST_IMAGES_MOSAIC(
            "offer_displayed_abtest_images_mosaic",
            "offer_displayed_abtest_images_mosaic",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID
        ),
        OFFER_CLICK(
            "offer_click",
            "offer_click",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID
        ),
        OFFER_COMMENT_CLICK(
            "offer_comment_click",
            "offer_comment_click",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID
        ),
        OFFER_COMMENTS_VIEWED("offer_comments_viewed", "offer_comments_viewed"),
        OFFER_CLICK_ABTEST_IMAGES_MOSAIC(
            "offer_click_abtest_images_mosaic",
            "offer_click_abtest_images_mosaic",
            ParamName.OFFER_ID,
            ParamName.THEMATIC_ID
        ),
        START_ABTEST_IMAGE_MOSAIC("ab_test_image_mosaic", "ab_test_image_mosaic"),
        VOUCHER_WARNING_MSG_DISPLAYS("voucher_warning_msg_displays", "voucher_warning_msg_displays"),
        UNIVERSE_ANCHOR_CLICKED("universe_anchor_clicked", "universe_anchor_clicked", ParamName.ANCHOR_SHOP_CLICKED),
        UNIVERSE_ANCHOR_SETTINGS_CLICKED("universe_anchor_settings_clicked", "universe_anchor_settings_clicked"),
        UNIVERSE_ANCHOR_ORDER_CHANGED("universe_anchor_order_changed", "universe_anchor_order_changed");

        /**
         * Each constant gets its own list, starting with these four common parameters. init then
         * appends the extras in declaration order, so ADD_TO_CART ends with nine entries, from
         * SCREEN_NAME through CURRENCY. addAll keeps repeats, so a name listed twice appears
         * twice.
         */
        val commonParams: ArrayList<ParamName> = arrayListOf(
            ParamName.SCREEN_NAME,
            ParamName.SCREEN_CATEGORY,
            ParamName.SHOP_ID,
            ParamName.ANALYTICS_SERVICE
        )

        init {
            commonParams.addAll(extraParams)
        }

        /**
         * Returns the tracking name rather than the constant name, so string templates and logs
         * print "add_to_cart" for ADD_TO_CART.
         */
        override fun toString() = eventName
    }

    fun trackEvent(event: EventName, _vars: EventParams = EventParams()) {
        // Copies the caller's entries into a new EventParams, so adding the screen name below
        // leaves the caller's object unchanged. putAll copies references, so nested bundles and
        // lists are still shared.
        val allParams = EventParams().apply {
            firebaseParams.putAll(_vars.firebaseParams)
            segmentParams.putAll(_vars.segmentParams)
        }

        // Replaces any SCREEN_NAME the caller passed with the name from the latest trackScreen.
        screenName?.let {
            allParams.putVariable(ParamName.SCREEN_NAME, it)
        }

        // Posted before the AppsFlyer branch: this runnable runs later on the analytics thread,
        // while the AppsFlyer calls below run at once on the caller's thread.
        handler.post(EventRunnable(allParams, this, event))

        // Five events have AppsFlyer branches. Every other event reaches else, which writes an
        // error log line after its runnable has already been posted.
        when (event) {
            EventName.FIRST_OPEN -> {
                AppsFlyerLib.getInstance().logEvent(context, "af_first_opening", null)
            }
            EventName.NOTIFICATION_SUBSCRIBE -> {
                val devicePrefs = userPreferences.devicePreferences
                // AppsFlyer is only told about the first notification subscription
                if (!devicePrefs.sharedPreferences().getBoolean(devicePrefs.appsFlyerNotifiedKey, false)) {
                    // The flag is written with apply(), which updates the in-memory preferences at
                    // once and persists them asynchronously, so a later check in this process
                    // already sees true.
                    val devicePreferences = devicePrefs.sharedPreferences()
                    val editor = devicePreferences.edit()
                    editor.putBoolean(devicePrefs.appsFlyerNotifiedKey, true)
                    editor.apply()
                    AppsFlyerLib.getInstance().logEvent(context, "af_notification_subscription", null)
                }
            }
            EventName.ACCOUNT_CREATE_SUCCESSFUL -> {
                AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", null)
            }
            EventName.ADD_TO_CART -> {
                AppsFlyerLib.getInstance().logEvent(context, "af_add_to_cart", null)
            }
            // Reads revenue and currency back from the merged firebaseParams under "value" and
            // "currency". For both parameters these keys equal their paramKey, so VALUE=49.9 with
            // CURRENCY="CHF" becomes af_revenue=49.9 and af_currency="CHF". An absent entry is
            // sent as null.
            EventName.ECOMMERCE_PURCHASE -> {
                AppsFlyerLib.getInstance().logEvent(
                    context,
                    "af_purchase",
                    mapOf(
                        mEventValue to allParams.firebaseParams[ParamName.VALUE.firebaseParamKey],
                        "af_currency" to allParams.firebaseParams[ParamName.CURRENCY.firebaseParamKey]
                    )
                )
            }
            else -> Logger.e("Unknown event")
        }
    }

    /**
     * Fills two bundles side by side, so every parameter is stored once per destination. The
     * no-arg constructor gives two empty bundles, and the others feed each pair through
     * putVariable.
     */
    class EventParams() {
        val firebaseParams: Bundle = Bundle()
        val segmentParams: Bundle = Bundle()

        constructor(variable: ParamName, value: String?) : this() {
            putVariable(variable, value)
        }

        /**
         * If the same ParamName appears twice, the later pair wins, because a Bundle put replaces
         * the earlier value under that key.
         */
        constructor(params: Collection<Pair<ParamName, Any?>>) : this() {
            params.forEach { putVariable(it.first, it.second) }
        }

        constructor(vararg params: Pair<ParamName, Any?>) : this() {
            params.forEach { putVariable(it.first, it.second) }
        }

        /**
         * Dispatches on the runtime type. Null, Boolean and any other unlisted type reach else: an
         * error is logged and neither bundle changes. The same value object goes into both
         * bundles, so a nested Bundle is shared by them.
         */
        fun putVariable(variable: ParamName, value: Any?) {
            val segmentParamKey = variable.firebaseParamKey
            val firebaseParamKey = variable.paramKey

            when (value) {
                is String -> {
                    firebaseParams.putString(firebaseParamKey, value)
                    segmentParams.putString(segmentParamKey, value)
                }
                is Int -> {
                    firebaseParams.putInt(firebaseParamKey, value)
                    segmentParams.putInt(segmentParamKey, value)
                }
                is Float -> {
                    firebaseParams.putFloat(firebaseParamKey, value)
                    segmentParams.putFloat(segmentParamKey, value)
                }
                is Double -> {
                    firebaseParams.putDouble(firebaseParamKey, value)
                    segmentParams.putDouble(segmentParamKey, value)
                }
                is Bundle -> {
                    firebaseParams.putBundle(firebaseParamKey, value)
                    segmentParams.putBundle(segmentParamKey, value)
                }
                is Long -> {
                    firebaseParams.putLong(firebaseParamKey, value)
                    segmentParams.putLong(segmentParamKey, value)
                }
                is ArrayList<*> -> {
                    firebaseParams.putParcelableArrayList(
                        firebaseParamKey,
                        ArrayList(value.filterIsInstance(Parcelable::class.java))
                    )
                    segmentParams.putParcelableArrayList(
                        segmentParamKey,
                        ArrayList(value.filterIsInstance(Parcelable::class.java))
                    )
                }
                else -> Logger.e("Don't know how to add '$value' to the bundle!")
            }
        }
    }

    /**
     * Maps a checkout step number (1 to 5) to an event and posts it. For example, step 3 posts
     * VIEW_CART with CHECKOUT_STEP=3 and the cart items, then forwards step 3 and the offer to the
     * Segment service.
     */
    fun trackCheckoutStep(checkoutStep: Int, cart: Cart? = null, checkoutOption: String? = null, offer: Offer?) {
        // Any step outside 1 to 5 throws NoWhenBranchMatchedException before anything is tracked.
        val analyticsEventName: AnalyticsTracker.EventName = if (checkoutStep == BEGIN_CHECKOUT) {
                EventName.BEGIN_CHECKOUT
            } else if (checkoutStep == VIEW_VARIANT_SELECTOR) {
                EventName.VIEW_VARIANT_SELECTOR
            } else if (checkoutStep == VIEW_CART) {
                EventName.VIEW_CART
            } else if (checkoutStep == ADD_SHIPPING_INFO) {
                EventName.ADD_SHIPPING_INFO
            } else if (checkoutStep == PAYMENT_INFO) {
                EventName.ADD_PAYMENT_METHOD
            } else {
                throw NoWhenBranchMatchedException()
            }

        // Local helper that captures the step, cart and option. It builds fresh params on each
        // call, so the two events posted for step 1 never share bundles. ITEMS is empty when cart
        // is null.
        fun trackStepEvent(eventName: EventName) {
            val params = EventParams(
                ParamName.CHECKOUT_STEP to checkoutStep,
                ParamName.ITEMS to buildCartItemBundles(cart)
            )
            checkoutOption?.let { params.putVariable(ParamName.CHECKOUT_OPTION, it) }
            trackEvent(eventName, params)
        }

        trackStepEvent(analyticsEventName)
        // Step 1 also posts VIEW_PRODUCT_SELECTOR with the same parameters and sends "Checkout
        // Started" to Segment here; it is never forwarded to trackerState.trackCheckoutStep.
        if (analyticsEventName == EventName.BEGIN_CHECKOUT) {
            trackStepEvent(EventName.VIEW_PRODUCT_SELECTOR)
            val segmentService = trackerState
            val segmentAnalytics = segmentService.analytics
            // Without a Segment analytics client, nothing is sent to Segment for this step.
            if (segmentAnalytics != null) {
                // A change of websiteTrackingId, including a change to or from null, clears
                // completedSteps, so the guard below fires again for the new offer.
                if (segmentService.websiteTrackingId != offer?.websiteTrackingId) {
                    segmentService.websiteTrackingId = offer?.websiteTrackingId
                    segmentService.completedSteps = ArrayList()
                }
                // "Checkout Started" is sent only once per tracked offer
                if (!segmentService.completedSteps.contains(1)) {
                    segmentService.completedSteps.add(1)
                    val properties = buildJsonObject {
                        put("offer_id", offer?.id)
                        put("step", 1)
                        // The context uses the shop stored by trackScreen and falls back to the
                        // offer's websiteTrackingId. Its entries are added after offer_id and
                        // step, so a context key with either of those names would replace them.
                        for ((key, value) in segmentService.buildContext(
                            segmentService.shopId ?: offer?.websiteTrackingId
                        )) {
                            put(key, value)
                        }
                    }
                    segmentAnalytics.track("Checkout Started", properties)
                }
            }
        }

        // Steps 2 to 5 are handed to the Segment service unchanged; step 4, for example, becomes
        // trackerState.trackCheckoutStep(4, offer). This runs after the Firebase event has been
        // posted, not after it has executed.
        val segmentStep = checkoutStep
        if (analyticsEventName == EventName.VIEW_CART) {
            trackerState.trackCheckoutStep(segmentStep, offer)
        }
        if (analyticsEventName == EventName.VIEW_VARIANT_SELECTOR) {
            trackerState.trackCheckoutStep(segmentStep, offer)
        }
        if (analyticsEventName == EventName.ADD_SHIPPING_INFO) {
            trackerState.trackCheckoutStep(segmentStep, offer)
        }
        if (analyticsEventName == EventName.ADD_PAYMENT_METHOD) {
            trackerState.trackCheckoutStep(segmentStep, offer)
        }
    }

    fun trackSushiSelected(sushi: Sushi) {

        // Builds a one-item ITEMS list in which the item name is the brand and the name joined by
        // a space. A null offerId becomes "" and a null price becomes 0.0. The result is sent as
        // SELECT_CONTENT, so it also carries the current screen name.
        val firebaseParam = ParamName.ITEMS to arrayListOf(Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, sushi.offerId.orEmpty())
            putString(FirebaseAnalytics.Param.ITEM_NAME, "${sushi.sellableBrand} ${sushi.sellableName}")
            putString(FirebaseAnalytics.Param.ITEM_BRAND, sushi.sellableBrand)
            putDouble(FirebaseAnalytics.Param.PRICE, sushi.offerPrice?.toDouble() ?: 0.0)
        })

        trackEvent(EventName.SELECT_CONTENT, EventParams(listOf(firebaseParam)))
    }

    companion object {
        /**
         * Returns one bundle per cart item, or an empty list when cart or cartItems is null. Every
         * item uses the cart offer's id and currency, with "CHF" as the default currency. Price
         * falls back from the item's lotPrice to the offer's lotPrice to 0.0, so an item without a
         * price under an offer priced 12 gets 12.0. A missing quantity becomes 0.
         */
        fun buildCartItemBundles(cart: Cart?): ArrayList<Bundle> {
            return ArrayList((cart?.cartItems.orEmpty()).map {
                val offer = cart?.offer
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, offer?.id.orEmpty())
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "${it.title} ${it.subtitle}")
                    putString(FirebaseAnalytics.Param.ITEM_VARIANT, "${it.title} ${it.subtitle}")
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, it.title)
                    putString(FirebaseAnalytics.Param.CURRENCY, offer?.currency ?: "CHF")
                    putDouble(FirebaseAnalytics.Param.PRICE, it.lotPrice?.toDouble() ?: offer?.lotPrice?.toDouble() ?: 0.0)
                    putLong(FirebaseAnalytics.Param.QUANTITY, it.lotQuantity?.toLong() ?: 0)
                }
            })
        }
    }

    fun trackScreen(name: String, uaCategory: String, g4Category: String, shopId: String, extras: EventParams = EventParams()) {
        if (name != screenName) {
            // Segment only receives a screen event when the screen changes
            val segmentService = trackerState
            val segmentAnalytics = segmentService.analytics
            if (segmentAnalytics != null) {
                // shopId must be stored before buildContext, which reads it back. It also stays
                // stored for the checkout context in trackCheckoutStep. Without a Segment client,
                // the stored shop id is not updated.
                segmentService.shopId = shopId
                val properties = buildJsonObject {
                    put("screen_language", JsonPrimitive(segmentService.productRepository.currentLanguage))
                    for ((key, value) in segmentService.buildContext(segmentService.shopId)) {
                        put(key, value)
                    }
                }
                segmentAnalytics.process(ScreenEvent(g4Category, "", properties))
            }
        }
        // Updated after the comparison and the Segment call, so the next call compares against
        // this screen and trackEvent below stamps the new name.
        screenName = name
        this.pageCategory = uaCategory

        // Posted before OPEN_SCREEN, so the handler applies the new shop global parameter before
        // it runs that event's runnable.
        addGlobalParam("shopId", "shop_id", shopId, false)
        trackEvent(EventName.OPEN_SCREEN, extras)
    }

    fun addGlobalParam(paramKey: String, firebaseParamKey: String, value: String?, logLocal: Boolean) {
        // Every global parameter change goes through the analytics thread. value may be null and
        // is passed on unchanged to UserPropertyRunnable.
        handler.post(UserPropertyRunnable(paramKey, firebaseParamKey, value, this, logLocal))
    }

}

/**
 * Step numbers matched in trackCheckoutStep; callers must pass these exact values.
 */
private const val BEGIN_CHECKOUT = 1
private const val VIEW_VARIANT_SELECTOR = 2
private const val VIEW_CART = 3
private const val ADD_SHIPPING_INFO = 4
private const val PAYMENT_INFO = 5
/**
 * The AppsFlyer key that carries revenue for the purchase event.
 */
private const val mEventValue : String = "af_revenue"
