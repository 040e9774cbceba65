/*
 * Models a JSON:API "offer" resource decoded through Moshi and jsonapi2, plus the derived state
 * the app reads from it. Constructor properties hold the raw attributes, and every one has a
 * default, so a missing key leaves that default in place. Computed properties compare the start,
 * stop and sale dates with the current time on each read, so their results change as time passes.
 * Relationship getters resolve links through the resource's document and return null when the
 * document or the link is absent. copyWithGaugeData and offerComponentSections build new objects
 * and must carry over the state that copy() drops.
 */
package ch.altetor.api.json_api

import androidx.activity.l
import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.OpinionKind
import ch.altetor.api.json.ShippingService
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime
import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2
import java.io.Serializable

/**
 * The field-targeted Json names map snake_case keys onto properties. Note that the key
 * lot_price_text fills activationPriceText. Non-null fields such as isSoldOut,
 * remainingStockPercent and isAlreadyOrdered fall back to false or 0 when absent.
 */
@JsonApi(type = "offer")
data class Offer(
        @field:g_2(name = "website_identifier")
        val websiteIdentifier: String? = null,
        @field:g_2(name = "title")
        val title: String? = null,
        @field:g_2(name = "subtitle")
        val subtitle: String? = null,
        @field:g_2(name = "best_price")
        val bestPrice: Float? = null,
        @field:g_2(name = "lot_price")
        val lotPrice: Float? = null,
        @field:g_2(name = "regular_price")
        val regularPrice: Float? = null,
        @field:g_2(name = "is_deposit_payment")
        val isDepositPayment: Boolean? = null,
        @field:g_2(name = "deposit_payment_price")
        val depositPaymentPrice: Float? = null,
        @field:g_2(name = "monetized_best_price")
        val monetizedBestPrice: String? = null,
        @field:g_2(name = "monetized_lot_price")
        val monetizedLotPrice: String? = null,
        @field:g_2(name = "monetized_regular_price")
        val monetizedRegularPrice: String? = null,
        @field:g_2(name = "monetized_shipping_fee_price")
        val monetizedShippingFeePrice: String? = null,
        @field:g_2(name = "monetized_deposit_payment_price")
        val monetizedDepositPaymentPrice: String? = null,
        @field:g_2(name = "displayable_range_price")
        val displayableRangePrice: String? = null,
        @field:g_2(name = "offer_price_text")
        val offerPriceText: String? = null,
        @field:g_2(name = "regular_price_text")
        val regularPriceText: String? = null,
        @field:g_2(name = "best_price_text")
        val bestPriceText: String? = null,
        @field:g_2(name = "additional_price_text")
        val additionalPriceText: String? = null,
        @field:g_2(name = "displayable_regular_range_price")
        val displayableRegularRangePrice: String? = null,
        @field:g_2(name = "monetized_recurrent_price")
        val monetizedRecurrentPrice: String? = null,
        @field:g_2(name = "monetized_recurrent_regular_price")
        val monetizedRecurrentRegularPrice: String? = null,
        @field:g_2(name = "recurrency_text")
        val recurrencyText: String? = null,
        @field:g_2(name = "recurrency_text_short")
        val recurrencyTextShort: String? = null,
        @field:g_2(name = "has_recurrent_price")
        val hasRecurrentPrice: Boolean? = null,
        @field:g_2(name = "lot_price_text")
        val activationPriceText: String? = null,
        @field:g_2(name = "max_sellable")
        val maxSellable: Int? = null,
        @field:g_2(name = "currency")
        val currency: String? = null,
        @field:g_2(name = "buy_button_text")
        val buyButtonText: String? = null,
        @field:g_2(name = "catchline")
        val catchLine: String? = null,
        @field:g_2(name = "global_message")
        val globalMessage: String? = null,
        @field:g_2(name = "all_inclusive_grid_id")
        val allInclusiveGridId: String? = null,
        @field:g_2(name = "purchase_option_grid_id")
        val purchaseOptionGridId: String? = null,
        @field:g_2(name = "limited_quantity_grid_id")
        val limitedQuantityGridId: String? = null,
        @field:g_2(name = "price_all_inclusive")
        val priceAllInclusive: Boolean? = null,
        @field:g_2(name = "delivery_on")
        val deliveryOn: DateTime? = null,
        @field:g_2(name = "delivery_on_text")
        val deliveryOnText: String? = null,
        @field:g_2(name = "delivery_infos")
        val deliveryInfos: DeliveryInfos? = null,
        @field:g_2(name = "preview_at")
        val previewAt: DateTime? = null,
        @field:g_2(name = "start_at")
        val startAt: DateTime? = null,
        @field:g_2(name = "stop_at")
        val stopAt: DateTime? = null,
        @field:g_2(name = "sale_start_at")
        val saleStartAt: DateTime? = null,
        @field:g_2(name = "is_remaining_stock_reserved")
        val isRemainingStockReserved: Boolean? = false,
        @field:g_2(name = "is_sold_out")
        val isSoldOut: Boolean = false,
        @field:g_2(name = "show_extend_stock_notification_switch")
        val showExtendStockNotificationSwitch: Boolean? = true,
        @field:g_2(name = "remaining_stock_percent")
        val remainingStockPercent: Float = 0.0f,
        @field:g_2(name = "shipping_fee_price")
        val shippingFeePrice: Float? = 0.0f,
        @field:g_2(name = "aged_over_18")
        val isAgedOver18: Boolean = false,
        @field:g_2(name = "app_buyable_android")
        val isAppBuyable: Boolean? = true,
        @field:g_2(name = "web_link")
        val webLink: String? = null,
        @field:g_2(name = "gauge_step")
        val gaugeStep: String? = null,
        @field:g_2(name = "lot_size")
        val lotSize: Int? = null,
        @field:g_2(name = "materialization")
        val materialization: Type? = null,
        @field:g_2(name = "direct_selling")
        val directSelling: Boolean? = null,
        @field:g_2(name = "is_phone_required")
        val isPhoneRequired: Boolean? = null,
        @field:g_2(name = "vat_rate")
        val vatRate: String? = null,
        @field:g_2(name = "comments_count")
        val commentsCount: Int? = 0,
        @field:g_2(name = "likes_count")
        val likesCount: Int? = 0,
        @field:g_2(name = "mobile_mosaic_url")
        val mosaicUrl: String? = null,
        @field:g_2(name = "mobile_mosaic_urls")
        val mosaicUrls: MediaUrls? = null,
        @field:g_2(name = "mobile_mosaic_ratio")
        val mobileMosaicRatio: Float? = null,
        @field:g_2(name = "size_guide_url")
        val sizeGuideUrl: String? = null,
        @field:g_2(name = "pdf_url")
        val pdfUrl: String? = null,
        @field:g_2(name = "pdf_available")
        val pdfAvailable: Boolean? = null,
        @field:g_2(name = "is_queue_enabled")
        val isQueueEnabled: Boolean? = null,
        @field:g_2(name = "is_vouchers_offer")
        val isVouchersOffer: Boolean? = null,
        @field:g_2(name = "is_catalog")
        val isCatalog: Boolean? = null,
        @field:g_2(name = "is_unlimited_stock")
        val isUnlimitedStock: Boolean? = null,
        @field:g_2(name = "can_use_promo_discount")
        val canUsePromoDiscount: Boolean? = null,
        @field:g_2(name = "can_use_voucher_discount")
        val canUseVoucherDiscount: Boolean? = null,
        @field:g_2(name = "comments_enabled")
        val isCommentsEnabled: Boolean? = false,
        @field:g_2(name = "comment_after_purchase")
        val commentAfterPurchase: Boolean? = false,
        @field:g_2(name = "extreme_buzz_url")
        val extremeBuzzUrl: String? = null,
        @field:g_2(name = "prices_information")
        val pricesInformation: List<PriceInformation>? = null,
        @field:g_2(name = "is_sushi")
        val isSushi: Boolean? = null,
        @field:g_2(name = "max_shipping_days")
        val maxShippingDays: Int? = null,
        @field:g_2(name = "price_type")
        val priceType: PriceType? = null,
        @field:g_2(name = "guest_allowed")
        val isGuestAllowed: Boolean? = null,
        @field:g_2(name = "guest_not_allowed_message")
        val guestNotAllowedMessage: String? = null,
        @field:g_2(name = "component_slider")
        var _componentSlider: HasOne<ComponentSlider>? = null,
        @field:g_2(name = "component_sections")
        private var _componentSections: HasMany<ComponentSection>? = null,
        @field:g_2(name = "shipping_services")
        var _shippingServices: HasMany<ShippingService>? = null,
        @field:g_2(name = "redactor")
        var _redactor: HasOne<User>? = null,
        @field:g_2(name = "is_already_ordered")
        val isAlreadyOrdered: Boolean = false,
        @field:g_2(name = "opinions")
        val opinions: List<Opinion>? = null,
        @field:g_2(name = "soldout_button")
        val soldoutButton: String? = null,
        @field:g_2(name = "soldout_popup_images")
        val soldoutPopupImages: MediaUrls? = null,
        @field:g_2(name = "soldout_link_more")
        val soldoutLinkMore: String? = null,
        @field:g_2(name = "locale")
        val locale: String? = null,
        @field:g_2(name = "website_tracking_id")
        val websiteTrackingId: String? = null,
        @field:g_2(name = "share_text")
        val shareText: String? = null,
        @field:g_2(name = "status_texts")
        val statusText: StatusText? = null,
        @field:g_2(name = "badge_urls")
        val badgesUrls: MediaUrls? = null,
        @field:g_2(name = "badges")
        val badges: List<MediaUrls>? = null,
        @field:g_2(name = "policies")
        val policies: Policies? = null,
        @field:g_2(name = "offer_spaces_count")
        val offerSpacesCount: Int? = null,
        @field:g_2(name = "push_topic")
        val _pushTopic: HasOne<PushTopicJSONAPI>? = null,
        @field:g_2(name = "single_offer_stock_id")
        val singleOfferStockId: String? = null,
        @field:g_2(name = "thematic_id")
        val thematicId: String? = null,
        @field:g_2(name = "price_warning")
        val priceWarning: String? = null,
        val _isPickPostAvailable: Boolean? = null,
        val _isMyPost24Enabled: Boolean? = null,
        val _hasManyOfferStocks: Boolean? = null
) : Resource() {


    // Materialization kind, decoded from the lowercase wire names on each constant.
    // showShippingFees is the only logic here that reads it, comparing against SHIPPABLE.
    enum class Type {
        @g_2(name = "shippable")
        SHIPPABLE,

        @g_2(name = "coupon")
        COUPON,

        @g_2(name = "donation")
        DONATION,
    }

    // Pricing model, decoded from the lowercase wire names. Nothing in this class branches on it.
    enum class PriceType {

        @g_2(name = "standard")
        STANDARD,

        @g_2(name = "recurrent")
        RECURRENT,

        @g_2(name = "deposit")
        DEPOSIT,

        @g_2(name = "multi")
        MULTI
    }

    // Nested status strings. Moshi generates the adapter for this class, and the Json annotations
    // sit on the constructor parameters, not on the fields.
    @h_2(generateAdapter = true)
    data class StatusText(
            @g_2(name = "title_over")
            val titleOver: String? = null,
            @g_2(name = "title_reserved")
            val titleReserved: String? = null,
            @g_2(name = "title_already_ordered")
            val titleAlreadyOrdered: String? = null,
            @g_2(name = "stock_reserved_button")
            val stockReservedButton: String? = null,
            @g_2(name = "catchphrase_reserved")
            val catchphraseReserved: String? = null,
            @g_2(name = "title_sold_out")
            val titleSoldout: String? = null,
            @g_2(name = "catchphrase_sold_out")
            val catchphraseSoldout: String? = null,
            @g_2(name = "continue_order_button")
            val continuerOrderButton: String? = null
    ) : Serializable

    // Delivery details with a grid id and a call-to-action text. Both are nullable.
    @h_2(generateAdapter = true)
    data class DeliveryInfos(
            @g_2(name = "grid_id")
            val gridId: String? = null,
            @g_2(name = "cta_text")
            val ctaText: String? = null,
    ) : Serializable

    // isReservedStockBuyable feeds isBuyable. It only matters when isRemainingStockReserved is
    // true.
    @h_2(generateAdapter = true)
    data class Policies(
            @g_2(name = "sell_stock_reserved_allowed")
            val isReservedStockBuyable: Boolean? = false,
    ) : Serializable

    // One title/text pair from the prices_information list.
    @h_2(generateAdapter = true)
    data class PriceInformation(
            @g_2(name = "title")
            val title: String? = null,
            @g_2(name = "text")
            val text: String? = null
    ) : Serializable

    // Returns a copy with only the gauge and stock fields (stopAt, reserved, sold out, percent,
    // step) taken from newData. Every other attribute keeps this offer's value.
    fun copyWithGaugeData(newData: Offer): Offer {
        val offer = copy(
                stopAt = newData.stopAt,
                isRemainingStockReserved = newData.isRemainingStockReserved,
                isSoldOut = newData.isSoldOut,
                remainingStockPercent = newData.remainingStockPercent,
                gaugeStep = newData.gaugeStep
        )

        // copy() only passes primary-constructor properties, so anything held by Resource or
        // declared in the body is missing from the result. This call is made with the original
        // before the copy is returned.
        offer l this
        // _firstSectionNightMode lives in the class body, so copy() resets it to null. Without
        // this line, a cached night-mode answer would be lost after every gauge refresh.
        offer._firstSectionNightMode = _firstSectionNightMode

        return offer
    }

    // Either flag must be exactly true. A null flag counts as false.
    val canUseDiscount: Boolean
        get() = canUsePromoDiscount == true || canUseVoucherDiscount == true

    /**
     * Cart availability is checked for a live offer whose sale has started (or that has no
     * sale_start_at), and for any vouchers offer.
     */
    val checkForPossibleCart: Boolean
        get() = (isLive && (saleStartAt?.isBeforeNow != false)) || isVouchersOffer == true

    // Yields null when there is no document, no slider link, or no matching resource in the
    // document.
    val componentSlider: ComponentSlider?
        get() { return (document?.find<ComponentSlider>(_componentSlider?.F ?: return null) ?: return null) }

    val firstSliderMedia: ComponentSlider.Media?
        get() = componentSlider?.media?.firstOrNull()

    // A null bestPrice counts as 0, so it yields false. A price of 0.01 yields true.
    val hasBestPrice: Boolean
        get() = (bestPrice ?: 0f) > 0f

    val hasNoVariant: Boolean
        get() = !hasVariant

    // An offer with no single stock id always has variants. With an id set, only
    // _hasManyOfferStocks == true gives variants. For example, id "x" with the flag null yields
    // false.
    val hasVariant: Boolean
        get() = singleOfferStockId == null || _hasManyOfferStocks == true

    // The missing-image placeholder path is treated the same as no URL.
    val mosaicOrProductUrl: String?
        get() = when (mosaicUrl) {
            null,
            "/previews/original/missing.png" -> null
            else -> mosaicUrl
        }

    // Builds a fresh map on each read. The mosaic map goes in first, then the single URL under the
    // "mosaicOrProductUrl" key, which overwrites any entry of that name from mosaicUrls.
    val mosaicOrProductUrls: MediaUrls
        get() = MediaUrls().apply {
            mosaicUrls?.let { putAll(it) }
            mosaicOrProductUrl?.let {
                put("mosaicOrProductUrl", MediaUrls.MediaUrl(null, null, it, null))
            }
        }

    // Integer division truncates toward zero. A start 90,500 ms away gives 90. A past start, or a
    // null startAt (0 minus now), is clamped to 0.
    val remainingSecondsBeforeStart: Long
        get() = (((startAt?.millis ?: 0) - DateTime().millis) / 1000).let { if (it < 0) 0 else it }

    // A null date counts as already passed, so with both dates null the sale counts as started.
    val saleStarted: Boolean
        get() = (saleStartAt?.isBeforeNow ?: true) && (startAt?.isBeforeNow ?: true)

    // Returns null only when startAt is null. A start 2,900 ms ago gives 2, and a future start is
    // clamped to 0.
    val secondsAfterStart: Long?
        get() {
            return ((DateTime().millis - (startAt?.millis ?: return null)) / 1000).let {
                if (it < 0) 0 else it
            }
        }

    // Returns null without a document or without a shipping_services relationship.
    val shippingServices: List<ShippingService>?
        get() { return _shippingServices?.get(document ?: return null) }

    // The gauge is hidden for vouchers offers, sushi offers, unlimited stock, already ordered
    // offers, and sold-out offers while live. A sold-out offer that has finished still shows it.
    val showGauge: Boolean
        get() = isVouchersOffer != true && !(isSoldOut && isLive) && !isAlreadyOrdered && isSushi != true && isUnlimitedStock != true

    // && binds tighter than ||, so this reads (SHIPPABLE and not sushi) or fee > 0. For example, a
    // COUPON with a 4.9 fee shows fees, and a null fee counts as 0.
    val showShippingFees: Boolean
        get() = materialization == Type.SHIPPABLE
                && isSushi != true
                || (shippingFeePrice ?: 0f) > 0f

    // A resource found in the document but of another type makes the cast throw
    // ClassCastException. A missing document or link yields null.
    val pushTopic: PushTopicJSONAPI?
        get() { return (document?.find(_pushTopic?.F ?: return null) ?: return null) as PushTopicJSONAPI }

    // Resolved the same way as pushTopic. A non-User match throws on the cast.
    val redactor: User?
        get() { return (document?.find(_redactor?.F ?: return null) ?: return null) as User }

    // Only the first opinion is checked. A null or empty list yields false.
    val userLike: Boolean
        get() = opinions?.firstOrNull()?.kind == OpinionKind.LIKE

    // Maps the space count to a tracking label: null gives "None", 0 gives MonoEntryPoint, 3 gives
    // MultiEntryPoint, and any negative count gives "None".
    val variantSelectionValue: String
        get() = when (val count = offerSpacesCount) {
            null -> "None"
            0 -> "VS_x2_MonoEntryPoint"
            else -> if (count >= 1) "VS_x2_MultiEntryPoint" else "None"
        }

    // Cached night-mode answer. When set, it takes precedence over the first section in
    // isFirstSectionNightMode, and copyWithGaugeData copies it across by hand.
    var _firstSectionNightMode: Boolean? = null

    // Buyable needs all of the following: not sold out, stock either unreserved (false) or
    // reserved with the policy allowing reserved sales, not already ordered, started, and not
    // stopped. isRemainingStockReserved being null fails the stock clause, so the offer is not
    // buyable. Null start or stop dates do not block the sale.
    val isBuyable: Boolean
        get() = isSoldOut.not() && (isRemainingStockReserved == true && policies?.isReservedStockBuyable == true || isRemainingStockReserved == false) && isAlreadyOrdered.not() && (startAt?.isBeforeNow ?: true) && (stopAt?.isAfterNow ?: true)

    // A null stopAt means the offer never finishes.
    val isFinished: Boolean
        get() = stopAt?.isBeforeNow ?: false

    // forceDarkMode wins first, then the cached field, then the first section's nightMode. No
    // document or no sections gives false. The computed value is not stored back into the field.
    fun isFirstSectionNightMode(forceDarkMode: Boolean): Boolean =
        forceDarkMode || (_firstSectionNightMode
                ?: document?.let { _componentSections?.get(it)?.firstOrNull()?.nightMode == true } ?: false)

    // With both dates null, the offer counts as live.
    val isLive: Boolean
        get() = isStarted && isFinished.not()

    // An explicit flag wins, even when it is false. Otherwise it looks for the "mypost24"
    // identifier among the shipping services, and null services give false.
    val isMyPost24Enabled: Boolean
        get() = _isMyPost24Enabled ?: (shippingServices?.find { it.identifier == "mypost24" } != null)

    // This relies on truncated seconds. A start 400 ms away gives 0, so isNotStarted is false
    // while isStarted is still false.
    val isNotStarted: Boolean
        get() = remainingSecondsBeforeStart > 0

    // Same precedence as isMyPost24Enabled, using the "pickpost" identifier.
    val isPickPostEnabled: Boolean
        get() = _isPickPostAvailable ?: (shippingServices?.find { it.identifier == "pickpost" } != null)

    // A null startAt counts as started.
    val isStarted: Boolean
        get() = startAt?.isBeforeNow ?: true

    /**
     * Returns the offer's sections, inserting a PDF download and a push component after the word of the day
     * where needed, and attaching the redactor to the word of the day.
     */
    fun offerComponentSections(): List<ComponentSection> {
        // No document or no sections relationship gives an empty list. Each section then passes
        // through three steps in order (PDF, push, redactor), each reusing the section the
        // previous step returned.
        val componentSections: List<ComponentSection> = (document?.let { _componentSections?.get(it) }
            ?: emptyList()).toMutableList()
            .map { componentSection ->
                componentSection.let { section ->
                    if (pdfAvailable == true && section.components.find { it is ComponentDownloadPDF } == null && section.components.find { it is ComponentText && it.isWordOfTheDay == true } != null) {
                            // This branch requires an existing word-of-the-day text and no PDF
                            // component yet, so indexOfFirst below never returns -1.
                            val components: MutableList<LegacyComponent> = section.components.toMutableList()
                            val componentDownloadPdf = ComponentDownloadPDF(url = pdfUrl)
                            // Inserts right after the first word-of-the-day text. [A, WOTD, B]
                            // gives index 2, producing [A, WOTD, PDF, B].
                            val indexOf = components.indexOfFirst { it is ComponentText && it.isWordOfTheDay == true } + 1
                            components.add(indexOf, componentDownloadPdf)
                            // A new section is built instead of mutating the old one. The same l
                            // call as in copyWithGaugeData is made with the old section.
                            val newComponentSection = section.copy(_components = HasMany(*components.toTypedArray()))
                            newComponentSection l section
                            // The new component exists only in memory, so it is added to the
                            // section's document alongside the relationship that references it.
                            newComponentSection.document?.addInclude(componentDownloadPdf)
                            newComponentSection
                    } else {
                        section
                    }
                }.let { section ->
                    if (startAt?.isBeforeNow == true && isVouchersOffer != true && section.components.find { it is ComponentPush } == null && section.components.find { it is ComponentText && it.isWordOfTheDay == true } != null) {
                        // Runs only for a started, non-vouchers offer with a word-of-the-day text
                        // and no push component. pushTopic may be null, leaving pushId null.
                        val components: MutableList<LegacyComponent> = section.components.toMutableList()
                        val componentPush = ComponentPush(websiteIdentifier = websiteIdentifier, pushId = pushTopic?.id)
                        // Goes after the last word-of-the-day or PDF component, so it follows a
                        // PDF inserted by the previous step. [A, WOTD, PDF, B] gives index 3,
                        // producing [A, WOTD, PDF, PUSH, B].
                        val indexOf = components.indexOfLast { (it is ComponentText && it.isWordOfTheDay == true) || it is ComponentDownloadPDF } + 1
                        components.add(indexOf, componentPush)
                        val newComponentSection = section.copy(_components = HasMany(*components.toTypedArray()))
                        newComponentSection l section
                        newComponentSection.document?.addInclude(componentPush)
                        newComponentSection
                    } else {
                        section
                    }
                }.let { section ->
                    val componentText = section.components.filterIsInstance<ComponentText>().firstOrNull { it.isWordOfTheDay == true }
                    if (componentText != null) {
                        val newComponentText = componentText.copy(redactor = redactor)
                        // The id is set explicitly so that the replacement carries the same id,
                        // which the map below matches on.
                        newComponentText.id = componentText.id
                        // Every component whose id equals that id is swapped for the new text, and
                        // the others keep their order.
                        val newComponentSection = section.copy(_components = HasMany(*section.components.map { if (it.id == newComponentText.id) newComponentText else it }.toTypedArray()))
                        newComponentSection l section
                        newComponentSection.document?.addInclude(newComponentText)
                        newComponentSection
                    } else {
                        section
                    }
                }
            }

        // The returned list is rebuilt on each call. Stored relationships are not changed, but the
        // document gains the included components.
        return componentSections
    }
}
