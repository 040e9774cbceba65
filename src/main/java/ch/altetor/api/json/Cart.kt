/*
 * Cart models a checkout cart as Moshi decodes it from JSON, with every field nullable and most
 * defaulting to null, so absent keys rarely break decoding. Derived members answer checkout
 * questions from the decoded fields: emptiness, expiry against the current clock, whether billing
 * must differ from shipping, total quantity, and whether nothing is left to pay. Nested types
 * carry per-offer stock state and cart metadata, the cart kind enum and the minimum-quantity
 * messages.
 */
package ch.altetor.api.json

import org.joda.time.DateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cart(
    @Json(name = "id") val id: String? = null,
    @Json(name = "expired_at") val expiredAt: DateTime? = null,
    @Json(name = "monetized_subtotal") val monetizedSubtotal: String? = null,
    @Json(name = "monetized_total") val monetizedTotal: String? = null,
    @Json(name = "total") val total: Float? = null,
    @Json(name = "subtotal") val subtotal: Float? = null,
    @Json(name = "subtotal_excl_vat") val subtotalExclVat: Float? = null,
    @Json(name = "total_remaining") val totalRemaining: Float? = null,
    @Json(name = "monetized_total_remaining") val monetizedTotalRemaining: String? = null,
    @Json(name = "monetized_shipping_fees") val monetizedShippingFees: String? = null,
    @Json(name = "monetized_discount_used") val monetizedDiscountUsed: String? = null,
    @Json(name = "is_shipping_free") val isShippingFree: Boolean? = false,
    @Json(name = "offer_is_deposit_payment") val offerIsDepositPayment: Boolean? = null,
    @Json(name = "max_delivery_on") val maxDeliveryOn: DateTime? = null,
    @Json(name = "is_max_delivery_on_bigger_than_offer") val isMaxDeliveryOnBiggerThanOffer: Boolean? = null,
    @Json(name = "delivery_on_text") val deliveryOnText: String? = null,
    @Json(name = "user_pickpost_number") val userPickPostNumber: String? = null,
    @Json(name = "user_email") val userEmail: String? = null,
    @Json(name = "cart_items") var cartItems: List<CartItem>? = null,
    @Json(name = "payment_methods") val paymentMethods: List<PaymentMethod>? = null,
    @Json(name = "offer") val flatOffer: OfferFlat? = null,
    @Json(name = "discount_user") val userDiscount: UserDiscount? = null,
    @Json(name = "shipping_address") val shippingAddress: Address? = null,
    @Json(name = "billing_address") val billingAddress: Address? = null,
    @Json(name = "show_shipping_fees") val showSippingFees: Boolean? = null,
    @Json(name = "first_offer_stock_id") val firstOfferStockId: String? = null,
    @Json(name = "offer_brand") val offerBrand: String? = null,
    @Json(name = "show_delivery_on") val showDeliveryOn: Boolean? = null,
    @Json(name = "has_reached_max_quantity") val hasReachedMaxQuantity: Boolean? = null,
    @Json(name = "type") val kind: CartKind? = CartKind.STANDARD,
    @Json(name = "max_sellable") val maxSellable: Int? = null,
    @Json(name = "total_title") val totalTitle: String? = null,
    @Json(name = "promotion") val promotion: Promotion? = null,
    @Json(name = "min_quantity") val minQuantity: MinQuantity? = null,
    @Json(name = "cashback") val cashback: Cashback? = null
) {
    // Declared in the body rather than the constructor, so the data class leaves it out of equals,
    // hashCode, copy and toString; it is computed once when the object is built.
    val offer = flatOffer?.toOffer()

    // True both when cartItems is null and when it is an empty list.
    fun isEmpty() = cartItems.isNullOrEmpty()
    // A null expiredAt counts as not expired; isBeforeNow reads the current time on every call, so
    // the answer can change over the object's life.
    fun isExpired() = expiredAt?.isBeforeNow == true
    fun isNotExpired() = !isExpired()

    fun isOption() = kind == CartKind.OPTION

    // Only the MYPOST24 and PICKPOST services demand a separate billing address; a null shipping
    // address or service gives false.
    val needBillingAddressDifferent: Boolean get() = when(shippingAddress?.service) {
        Address.Service.MYPOST24 -> true
        Address.Service.PICKPOST -> true
        else -> false
    }

    // A missing billing address counts as the same; otherwise the two Address values are compared
    // with ==.
    val sameAddress: Boolean get() = billingAddress == null || billingAddress == shippingAddress

    // Items with a null lotQuantity add zero, so quantities 2, null and 3 sum to 5; a null item
    // list gives 0.
    val sumQuantity : Int get() {
        var sum = 0
        cartItems?.forEach { sum += it.lotQuantity ?: 0 }
        return sum
    }

    // A null total counts as zero-pay; total 0 or -1 gives true, 0.01 gives false.
    fun isZeroPay() =  total?.let { it <= 0 } ?: true

    // Takes the first matching item only; a null argument matches an item whose offerStockId is
    // null, and no match or a null quantity gives 0.
    fun quantityOf(offerStockId: String? ) : Int {
        return cartItems?.firstOrNull { it.offerStockId == offerStockId }?.lotQuantity ?: 0
    }

    @JsonClass(generateAdapter = true)
    data class CartMeta(
        @Json(name = "offer_stock_state") val offerStocksState: List<OfferStocksState>? = null,
        @Json(name = "need_battle") val needBattle: Boolean? = null,
        @Json(name = "battle_token") val battleToken: String? = null,
        @Json(name = "need_accept_purchase_stock_reserved") val needAcceptPurchaseStockReserved: Boolean? = null
    ) {
        /**
         * An absent has_stock_available key decodes as false, not null.
         */
        @JsonClass(generateAdapter = true)
        data class OfferStocksState(
            @Json(name = "id") val id: String?,
            @Json(name = "has_stock_available") val isAvailableInStock: Boolean? = false,
            @Json(name = "message") val message: String? = null,
            @Json(name = "delivery_on") val deliveryOn: DateTime? = null,
            @Json(name = "stock_status") val stockStatus: StockStatus? = null
        )
    }

    // The JSON value purchase_option maps to OPTION, which isOption tests; an absent type key
    // leaves the cart STANDARD.
    enum class CartKind {
        @Json(name = "standard") STANDARD,
        @Json(name = "manual") MANUAL,
        @Json(name = "purchase_option") OPTION
    }

    @JsonClass(generateAdapter = true)
    data class MinQuantity(@Json(name = "messages") val messages: Message) {
        @JsonClass(generateAdapter = true)
        data class Message(
            @Json(name = "warning") val warning: String? = null,
            @Json(name = "cta") val cta: String? = null
        )
    }
}
