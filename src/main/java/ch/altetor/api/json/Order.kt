/*
 * Models an order parsed by Moshi from the server's JSON, with every field nullable so that
 * missing keys leave defaults instead of failing. Raw server strings and maps stay in constructor
 * fields and are exposed through derived members. The flat offer is converted once in the init
 * block and currency is uppercased once, while the action and meta maps are re-filtered into enum
 * keys on every read.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Offer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.io.Serializable
import java.util.Locale

/**
 * Moshi's generated adapter builds instances through this constructor, so a key absent from the
 * JSON takes the default shown, while an explicit null gives null. Only constructor properties
 * take part in equals, hashCode and copy.
 */
@JsonClass(generateAdapter = true)
data class Order(
  @Json(name = "reference") var reference: String? = null,
  @Json(name = "status") var status: Status? = null,
  @Json(name = "currency") var _currency: String? = null,
  @Json(name = "monetized_total") var monetizedTotal: String? = null,
  @Json(name = "total") var total: Float? = null,
  @Json(name = "monetized_shipping_fees") var monetizedShippingFees: String? = null,
  @Json(name = "shipping_fees") var shippingFees: String? = null,
  @Json(name = "monetized_discount") var monetizedDiscount: String? = null,
  @Json(name = "monetized_discount_used") var monetizedDiscountUsed: String? = null,
  @Json(name = "is_shipping_free") var isShippingFree: Boolean? = null,
  @Json(name = "delivery_on") var deliveryOn: DateTime? = null,
  @Json(name = "delivery_on_text") var deliveryOnText: String? = null,
  @Json(name = "created_at") var createdAt: DateTime? = null,
  @Json(name = "invoice_link") var invoiceLink: String? = null,
  @Json(name = "swissbilling_invoice_url") var swissBillingInvoiceUrl: String? = null,
  @Json(name = "lot_price") var lotPrice: String? = null,
  @Json(name = "is_force_completed") var isForceCompleted: Boolean? = null,
  @Json(name = "shipping_fees_to_centimes") var shippingFeesToCentimes: String? = null,
  @Json(name = "discount_amount_to_centimes") var discountAmountToCentimes: String? = null,
  @Json(name = "discount_vat_amount_to_centimes") var discountVatAmountToCentimes: String? = null,
  @Json(name = "shipping_fees_vat_amount_to_centimes") var shippingFeesVatAmountToCentimes: String? = null,
  @Json(name = "shipping_fees_vat") var shippingFeesVat: Float? = null,
  @Json(name = "discount_vat") var discountVat: Float? = null,
  @Json(name = "shipping_address_modification_allowed") var shippingAddressModificationAllowed: Boolean? = null,
  @Json(name = "delivery_on_modification_allowed") var deliveryOnModificationAllowed: Boolean? = null,
  @Json(name = "min_delivery_date") var delayMin: DateTime? = null,
  @Json(name = "max_delivery_date") var delayMax: DateTime? = null,
  @Json(name = "website_name") var websiteName: String? = null,
  @Json(name = "force_completable") val forceCompletable: Boolean? = null,
  @Json(name = "offer_private_sale") var privateSale: Boolean? = null,
  @Json(name = "is_guest") var isGuest: Boolean? = null,
  @Json(name = "user_email") var userEmail: String? = null,
  @Json(name = "user_account_exist") var isMemberDisconnected: Boolean? = null,
  @Json(name = "shipping_address") var shippingAddress: Address? = null,
  @Json(name = "is_first_order") val isFirstOrder: Boolean? = null,
  @Json(name = "order_items") var items: List<OrderItem>? = null,
  @Json(name = "payment") var payment: Payment? = null,
  @Json(name = "is_swissbilling_payment") val isSwissBillingPayment: Boolean? = null,
  @Json(name = "actions") val _actions: Map<String, Action>? = null,
  @Json(name = "preview_url") var previewUrl: String? = null,
  @Json(name = "title") var title: String? = null,
  @Json(name = "subtitle") var subtitle: String? = null,
  @Json(name = "timelines") var timelines: List<Timeline>? = null,
  @Json(name = "from_cancelled_order") val fromCancelledOrder: Boolean? = false,
  @Json(name = "offer") val flatOffer: OfferFlat? = null,
  @Json(name = "type") val type: Type? = Type.STANDARD
) : Serializable {

  // Declared in the body, so equality ignores it; copy() runs the constructor again and rebuilds
  // both this and currency from the copied fields.
  val offer: Offer?

  init {
    // flatOffer is a val, so offer stays in step with it for the object's life, and a null
    // flatOffer gives a null offer.
    offer = flatOffer?.toOffer()
  }

  // computed once from the currency received at construction
  val currency: String? = _currency?.uppercase(Locale.getDefault())

  // One entry of the order's actions map; its free-form meta strings are exposed through the
  // enum-keyed meta getter.
  @JsonClass(generateAdapter = true)
  data class Action(
    @Json(name = "name") val name: String? = null,
    @Json(name = "hidden") val hidden: Boolean? = null,
    @Json(name = "sav_main_category") val savMainCategory: String? = null,
    @Json(name = "icon_name") val iconName: IconName? = null,
    @Json(name = "meta") val _meta: Map<String, String>? = null
  ) : Serializable {

    // Recomputed on every read. Keys that match no MetaKey jsonName are dropped before mapping, so
    // getValue finds every remaining key. For example {"edit_modal": "x", "foo": "y"} becomes
    // {EDIT_MODAL: "x"}, and a null _meta gives an empty map.
    val meta: Map<MetaKey, String>
      get() = _meta
        .orEmpty()
        // MetaKey mapping is safe even if not defined
        .filterKeys { MetaKey.values().associateBy { it.jsonName }.containsKey(it) }
        .mapKeys { entry -> MetaKey.values().associateBy { it.jsonName }.getValue(entry.key) }
  }

  // The wire value "cancelled" maps to CANCELED. With Moshi's standard enum adapter, a status
  // string outside these five names fails parsing of the order.
  enum class Status {
    @Json(name = "requested")
    REQUESTED,
    @Json(name = "paid")
    PAID,
    @Json(name = "confirmed")
    CONFIRMED,
    @Json(name = "expired")
    EXPIRED,
    @Json(name = "cancelled")
    CANCELED
  }

  // Works like Action.meta but is keyed by ActionName, so unknown server keys vanish and a null
  // _actions yields an empty map. A new server action needs a constant in ActionName before it
  // appears here.
  val actions: Map<ActionName, Action>
    get() = _actions
      .orEmpty()
      // ActionName mapping is safe even if not defined
      .filterKeys { ActionName.values().associateBy { it.jsonName }.containsKey(it) }
      .mapKeys { entry -> ActionName.values().associateBy { it.jsonName }.getValue(entry.key) }

  // key constants from the server for order actions
  enum class ActionName(val jsonName: String) {
    EDIT_ORDER("edit_order"),
    INVOICE_LINK("invoice_link"),
    CHANGE_SHIPPING_ADDRESS("change_shipping_address"),
    DIFFER_SHIPPING("differ_shipping"),
    PDF_URL("pdf_url"),
    SWB_URL("swissbilling_url"),
    CONTACT_ORDER("contact_order"),
    RETURN_ORDER("return_order"),
    OFFER_LINK("offer_link"),
    FORCE_COMPLETE("force_complete"),
    SEE_COUPON_CODES("see_coupon_codes")
  }

  // key constants from the server for order actions meta
  enum class MetaKey(val jsonName: String) {
    CANCEL_CHOICE("cancel_choice"),

    CANCEL_MODAL("cancel_modal"),

    EDIT_CHOICE("edit_choice"),

    EDIT_MODAL("edit_modal")
  }

  // The server sends the hyphenated strings in the annotations, not the Kotlin constant names.
  enum class IconName {
    @Json(name = "package-return")
    PACKAGE_RETURN,
    @Json(name = "bubble")
    BUBBLE,
    @Json(name = "plus")
    PLUS,
    @Json(name = "eye")
    EYE,
    @Json(name = "doc-text")
    DOC_TEXT,
    @Json(name = "package-shipped")
    PACKAGE_SHIPPED,
    @Json(name = "bill")
    BILL,
    @Json(name = "pencil")
    PENCIL,
    @Json(name = "check")
    CHECK,
    @Json(name = "package-voucher-ready")
    PAGE_VOUCHER_READY,
    @Json(name = "calendar")
    CALENDAR,
  }

  // Replaces the generated data class toString, so logs show only reference and status, for
  // example "Order #A12 - PAID", or "Order #null - null" when both are missing.
  override fun toString(): String = "Order #$reference - $status"

  // "purchase_option" arrives as OPTION, and when the key is absent the constructor default
  // STANDARD applies.
  enum class Type {
    @Json(name = "standard") STANDARD,
    @Json(name = "purchase_option") OPTION,
    @Json(name = "campaign") CAMPAIGN,
  }
}
