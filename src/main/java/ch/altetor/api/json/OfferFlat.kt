/*
 * Holds one offer as decoded from JSON: Moshi's generated adapter maps each snake_case key named
 * in the annotations onto a property, and the class is Serializable so the flat form can be stored
 * or passed as is. Nearly every property is nullable and defaults to null, so a missing key leaves
 * it null. The exceptions are isAgedOver18, which is non-null and falls back to false, and
 * commentAfterPurchase, which falls back to false when its key is absent. toOffer turns this flat
 * record into the Offer model used elsewhere.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Offer
import java.io.Serializable
import org.joda.time.DateTime
import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * Définis les données d'une offre
 */
@h_2(generateAdapter = true)
data class OfferFlat(

    @g_2(name = "id")
    val id: String? = null,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "subtitle")
    val subtitle: String? = null,

    @g_2(name = "website_identifier")
    val websiteIdentifier: String? = null,

    @g_2(name = "website_tracking_id")
    val websiteTrackingId: String? = null,

    @g_2(name = "locale")
    val locale: String? = null,

    @g_2(name = "guest_allowed")
    val isGuestAllowed: Boolean? = null,

    @g_2(name = "guest_not_allowed_message")
    val guestNotAllowedMessage: String? = null,

    @g_2(name = "materialization")
    val materialization: Offer.Type? = null,

    @g_2(name = "is_deposit_payment")
    val isDepositPayment: Boolean? = null,

    @g_2(name = "has_recurrent_price")
    val hasRecurrentPrice: Boolean? = null,

    @g_2(name = "recurrency_text")
    val recurrencyText: String? = null,

    @g_2(name = "monetized_recurrent_price")
    val monetizedRecurrentPrice: String? = null,

    @g_2(name = "is_phone_required")
    val isPhoneRequired: Boolean? = null,

    @g_2(name = "is_pick_post_available")
    val isPickPostAvailable: Boolean? = null,

    @g_2(name = "is_my_post_24_enabled")
    val isMyPost24Enabled: Boolean? = null,

    @g_2(name = "can_use_promo_discount")
    val canUsePromoDiscount: Boolean? = null,

    @g_2(name = "can_use_voucher_discount")
    val canUseVoucherDiscount: Boolean? = null,

    @g_2(name = "aged_over_18")
    val isAgedOver18: Boolean = false,

    @g_2(name = "is_sushi")
    val isSushi: Boolean? = null,

    @g_2(name = "vat_rate")
    val vatRate: String? = null,

    @g_2(name = "stop_at")
    val stopAt: DateTime? = null,

    @g_2(name = "mobile_mosaic_url")
    val mosaicUrl: String? = null,

    @g_2(name = "pdf_url")
    val pdfUrl: String? = null,

    @g_2(name = "has_many_offer_stocks")
    val hasManyOfferStocks: Boolean? = null,

    @g_2(name = "policies")
    val policies: Offer.Policies? = null,

    @g_2(name = "purchase_option_grid_id")
    val purchaseOptionGridId: String? = null,

    @g_2(name = "comment_after_purchase")
    val commentAfterPurchase: Boolean? = false,

    @g_2(name = "first_section_night_mode")
    val firstSectionNightMode: Boolean? = null,

    @g_2(name = "offer_spaces_count")
    val offerSpacesCount: Int? = null,

    @g_2(name = "is_queue_enabled")
    val isQueueEnabled: Boolean? = null,

    @g_2(name = "thematic_id")
    val thematicId: String? = null
) : Serializable {

    // Builds the Offer by passing fields one to one as named constructor arguments, with no
    // conversion or defaulting, so a null here stays null in the Offer. The pick-post, MyPost24
    // and many-stocks flags go to underscore-prefixed parameters rather than same-named ones. id
    // and the night-mode flag are not constructor arguments; they are assigned on the new object
    // afterwards.
    fun toOffer(): Offer {
        return Offer(
            websiteIdentifier = websiteIdentifier,
            title = title,
            subtitle = subtitle,
            isDepositPayment = isDepositPayment,
            hasRecurrentPrice = hasRecurrentPrice,
            recurrencyText = recurrencyText,
            monetizedRecurrentPrice = monetizedRecurrentPrice,
            stopAt = stopAt,
            isAgedOver18 = isAgedOver18,
            materialization = materialization,
            isPhoneRequired = isPhoneRequired,
            vatRate = vatRate,
            mosaicUrl = mosaicUrl,
            pdfUrl = pdfUrl,
            isQueueEnabled = isQueueEnabled,
            canUsePromoDiscount = canUsePromoDiscount,
            canUseVoucherDiscount = canUseVoucherDiscount,
            commentAfterPurchase = commentAfterPurchase,
            isSushi = isSushi,
            isGuestAllowed = isGuestAllowed, guestNotAllowedMessage = guestNotAllowedMessage, thematicId = thematicId,
            websiteTrackingId = websiteTrackingId,
            purchaseOptionGridId = purchaseOptionGridId,
            _isPickPostAvailable = isPickPostAvailable,
            _isMyPost24Enabled = isMyPost24Enabled,
            _hasManyOfferStocks = hasManyOfferStocks,
            policies = policies,
            offerSpacesCount = offerSpacesCount,
            locale = locale
        ).apply {
            // Inside apply the receiver is the new Offer, so a bare id would be the Offer's own
            // field and the line would copy it onto itself; the label reads this record's id
            // instead.
            id = this@OfferFlat.id
            // Copies the night-mode flag into the Offer's underscore property in the same way, and
            // a null flag stays null.
            _firstSectionNightMode = this@OfferFlat.firstSectionNightMode
        }
    }
}
