/*
 * Converts an Order to and from a JSON object through Moshi, handing each property's value to a
 * child adapter that is looked up from the Moshi instance at construction. Reading matches each
 * key against a fixed options table, stores the value in a local, and clears that key's bit in one
 * of two 32-bit masks. The masks then decide between calling the Order constructor directly and
 * calling Kotlin's synthetic defaults constructor through reflection, whose handle is cached on
 * the adapter. Writing emits every property under its JSON key in table order. The table indices,
 * the when branches, the mask bits and the constructor argument order must stay aligned.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.Types as CreditCardFlowViewModel

import com.squareup.moshi.internal.Util as DefaultCtorMarker

/**
 * Keeps no per-call state apart from the cached constructor, so one instance serves every Order
 * read or written with the Moshi it was built from.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * The position in this list is the number selectName returns. Each position must match the
     * when branch that reads it and the bit that branch clears: indices 0 to 31 map to mask0 bits
     * 0 to 31, and indices 32 to 45 map to mask1 bits 0 to 13. Inserting a key in the middle
     * shifts every later index, branch and bit.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "reference",
                    "status",
                    "currency",
                    "monetized_total",
                    "total",
                    "monetized_shipping_fees",
                    "shipping_fees",
                    "monetized_discount",
                    "monetized_discount_used",
                    "is_shipping_free",
                    "delivery_on",
                    "delivery_on_text",
                    "created_at",
                    "invoice_link",
                    "swissbilling_invoice_url",
                    "lot_price",
                    "is_force_completed",
                    "shipping_fees_to_centimes",
                    "discount_amount_to_centimes",
                    "discount_vat_amount_to_centimes",
                    "shipping_fees_vat_amount_to_centimes",
                    "shipping_fees_vat",
                    "discount_vat",
                    "shipping_address_modification_allowed",
                    "delivery_on_modification_allowed",
                    "min_delivery_date",
                    "max_delivery_date",
                    "website_name",
                    "force_completable",
                    "offer_private_sale",
                    "is_guest",
                    "user_email",
                    "user_account_exist",
                    "shipping_address",
                    "is_first_order",
                    "order_items",
                    "payment",
                    "is_swissbilling_payment",
                    "actions",
                    "preview_url",
                    "title",
                    "subtitle",
                    "timelines",
                    "from_cancelled_order",
                    "offer",
                    "type"
            )

    /**
     * One adapter serves every String property, not only reference: it also decodes currency, the
     * monetized amounts, the URLs, the titles and the centime amounts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "reference")

    private val nullableStatusAdapter: JsonAdapter<Order.Status?> =
            moshi.adapter(Order.Status::class.java, kotlin.collections.emptySet(), "status")

    /**
     * Uses the boxed Float type so a JSON null decodes to null instead of failing as a primitive
     * would. Shared by total, shippingFeesVat and discountVat.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, kotlin.collections.emptySet(), "total")

    /**
     * Uses the boxed Boolean type for the same reason. Because every flag is nullable, an absent
     * key and an explicit null both give null, and only the mask bits tell them apart.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "isShippingFree")

    /**
     * Shared by the four date properties, read from delivery_on, created_at, min_delivery_date and
     * max_delivery_date.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, kotlin.collections.emptySet(), "deliveryOn")

    private val nullableAddressAdapter: JsonAdapter<Address?> =
            moshi.adapter(Address::class.java, kotlin.collections.emptySet(), "shippingAddress")

    /**
     * The element type goes through newParameterizedType so Moshi resolves an adapter for List of
     * OrderItem, not a raw List whose elements would lose their type.
     */
    private val nullableListOfOrderItemAdapter: JsonAdapter<kotlin.collections.List<OrderItem>?> =
            moshi.adapter(
                    CreditCardFlowViewModel.newParameterizedType(List::class.java, OrderItem::class.java),
                    kotlin.collections.emptySet(),
                    "items"
            )

    private val nullablePaymentAdapter: JsonAdapter<Payment?> =
            moshi.adapter(Payment::class.java, kotlin.collections.emptySet(), "payment")

    /**
     * Each key of the actions object becomes a String map key and each value is decoded as
     * Order.Action. The decoded map goes to the actions constructor parameter and is written back
     * from _actions.
     */
    private val nullableMapOfStringActionAdapter: JsonAdapter<kotlin.collections.Map<String, Order.Action>?> =
            moshi.adapter(
                    CreditCardFlowViewModel.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Order.Action::class.java
                    ),
                    kotlin.collections.emptySet(),
                    "_actions"
            )

    /**
     * Parameterized like the order items list so each timelines element is decoded as Timeline.
     */
    private val nullableListOfTimelineAdapter: JsonAdapter<kotlin.collections.List<Timeline>?> =
            moshi.adapter(
                    CreditCardFlowViewModel.newParameterizedType(List::class.java, Timeline::class.java),
                    kotlin.collections.emptySet(),
                    "timelines"
            )

    /**
     * Reads the offer key into the flatOffer property; the JSON key and the property name differ.
     */
    private val nullableOfferFlatAdapter: JsonAdapter<OfferFlat?> =
            moshi.adapter(OfferFlat::class.java, kotlin.collections.emptySet(), "flatOffer")

    private val nullableTypeAdapter: JsonAdapter<Order.Type?> =
            moshi.adapter(Order.Type::class.java, kotlin.collections.emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun toString(): String {
        // The capacity of 27 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 5 for Order and 1 for the closing parenthesis.
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Order").append(')')
        return sb.toString()
    }

    /**
     * Every local starts as null, so a key the object lacks leaves null and a set mask bit. A key
     * present with a JSON null also leaves null but clears its bit. beginObject throws if the next
     * token is not the start of an object.
     */
    override fun fromJson(reader: JsonReader): Order {
        var reference: String? = null
        var status: Order.Status? = null
        var currency: String? = null
        var monetizedTotal: String? = null
        var total: Float? = null
        var monetizedShippingFees: String? = null
        var shippingFees: String? = null
        var monetizedDiscount: String? = null
        var monetizedDiscountUsed: String? = null
        var isShippingFree: Boolean? = null
        var deliveryOn: DateTime? = null
        var deliveryOnText: String? = null
        var createdAt: DateTime? = null
        var invoiceLink: String? = null
        var swissBillingInvoiceUrl: String? = null
        var lotPrice: String? = null
        var isForceCompleted: Boolean? = null
        var shippingFeesToCentimes: String? = null
        var discountAmountToCentimes: String? = null
        var discountVatAmountToCentimes: String? = null
        var shippingFeesVatAmountToCentimes: String? = null
        var shippingFeesVat: Float? = null
        var discountVat: Float? = null
        var shippingAddressModificationAllowed: Boolean? = null
        var deliveryOnModificationAllowed: Boolean? = null
        var delayMin: DateTime? = null
        var delayMax: DateTime? = null
        var websiteName: String? = null
        var forceCompletable: Boolean? = null
        var privateSale: Boolean? = null
        var isGuest: Boolean? = null
        var userEmail: String? = null
        var isMemberDisconnected: Boolean? = null
        var shippingAddress: Address? = null
        var isFirstOrder: Boolean? = null
        var items: kotlin.collections.List<OrderItem>? = null
        var payment: Payment? = null
        var isSwissBillingPayment: Boolean? = null
        var actions: kotlin.collections.Map<String, Order.Action>? = null
        var previewUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var timelines: kotlin.collections.List<Timeline>? = null
        var fromCancelledOrder: Boolean? = null
        var flatOffer: OfferFlat? = null
        var type: Order.Type? = null
        // Both masks start with all 32 bits set, meaning every parameter is still missing. mask0
        // covers the first 32 JSON keys and mask1 covers the remaining 14.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value replaces the earlier one; its bit
            // is simply cleared a second time.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key yields -1. Both the name and its whole value, including any
                    // nested object or array, must be skipped, or the next selectName would find a
                    // value where it expects a name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the child adapter meets an unexpected token it throws, and the exception
                    // leaves this method without building an Order.
                    reference = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. Each branch clears the bit whose index equals its option
                    // index; for example, option 4 (total) clears bit 4 through 0xffffffef.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    status = nullableStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    monetizedTotal = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    total = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    monetizedShippingFees = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    shippingFees = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    monetizedDiscount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    monetizedDiscountUsed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isShippingFree = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    deliveryOn = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    deliveryOnText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    createdAt = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    invoiceLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    swissBillingInvoiceUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    lotPrice = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isForceCompleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    shippingFeesToCentimes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    discountAmountToCentimes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    discountVatAmountToCentimes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    shippingFeesVatAmountToCentimes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    shippingFeesVat = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    discountVat = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    shippingAddressModificationAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    deliveryOnModificationAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    delayMin = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    delayMax = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    websiteName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    forceCompletable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    privateSale = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    isGuest = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    userEmail = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no toInt
                    // is needed here. After this step mask0 reaches 0 once all of the first 32
                    // keys have been seen.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    isMemberDisconnected = nullableBooleanAdapter.fromJson(reader)
                    // From option 32 on, the bits restart at 0 in mask1: option 32 clears mask1
                    // bit 0 and option 45 clears bit 13.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    shippingAddress = nullableAddressAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    isFirstOrder = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    items = nullableListOfOrderItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    payment = nullablePaymentAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    isSwissBillingPayment = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    actions = nullableMapOfStringActionAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    timelines = nullableListOfTimelineAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    fromCancelledOrder = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    flatOffer = nullableOfferFlatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    // Option 45 is the last key. It clears mask1 bit 13, the highest bit the
                    // fast-path check below expects to be cleared.
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
            }
        }
        // Consumes the closing brace. Any enclosing list or parent object can only continue
        // reading after this call.
        reader.endObject()
        // The fast path needs all 46 keys: mask0 fully cleared to 0, and mask1 with only its 14
        // low bits cleared, which leaves 0xffffc000 because bits 14 to 31 are never touched. For
        // example, an object holding only reference and status ends with mask0 = 0xfffffffc and
        // mask1 = -1, so it takes the else branch.
        return if (mask0 == 0 && mask1 == 0xffffc000.toInt()) {
            // Every key was present, so the values are passed exactly as read, nulls included, and
            // no default from the Order declaration applies.
            Order(
                    reference,
                    status,
                    currency,
                    monetizedTotal,
                    total,
                    monetizedShippingFees,
                    shippingFees,
                    monetizedDiscount,
                    monetizedDiscountUsed,
                    isShippingFree,
                    deliveryOn,
                    deliveryOnText,
                    createdAt,
                    invoiceLink,
                    swissBillingInvoiceUrl,
                    lotPrice,
                    isForceCompleted,
                    shippingFeesToCentimes,
                    discountAmountToCentimes,
                    discountVatAmountToCentimes,
                    shippingFeesVatAmountToCentimes,
                    shippingFeesVat,
                    discountVat,
                    shippingAddressModificationAllowed,
                    deliveryOnModificationAllowed,
                    delayMin,
                    delayMax,
                    websiteName,
                    forceCompletable,
                    privateSale,
                    isGuest,
                    userEmail,
                    isMemberDisconnected,
                    shippingAddress,
                    isFirstOrder,
                    items,
                    payment,
                    isSwissBillingPayment,
                    actions,
                    previewUrl,
                    title,
                    subtitle,
                    timelines,
                    fromCancelledOrder,
                    flatOffer,
                    type
            )
        } else {
            // Fall back to the synthetic defaults constructor, passing which fields were absent
            val localConstructor = this.constructorRef ?: Order::class.java.getDeclaredConstructor(
                    String::class.java,
                    Order.Status::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    DateTime::class.java,
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    DateTime::class.java,
                    DateTime::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Address::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Payment::class.java,
                    Boolean::class.javaObjectType,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    OfferFlat::class.java,
                    Order.Type::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The two masks fill the synthetic constructor's trailing Int parameters, and the
            // final null fills the marker slot. A set bit makes Kotlin use the declared default
            // for that parameter and ignore the null passed for it. In the reference-and-status
            // example, only those two parameters take the read values. The type list above must
            // mirror Order's parameters in order, or getDeclaredConstructor throws
            // NoSuchMethodException.
            localConstructor.newInstance(
                    reference,
                    status,
                    currency,
                    monetizedTotal,
                    total,
                    monetizedShippingFees,
                    shippingFees,
                    monetizedDiscount,
                    monetizedDiscountUsed,
                    isShippingFree,
                    deliveryOn,
                    deliveryOnText,
                    createdAt,
                    invoiceLink,
                    swissBillingInvoiceUrl,
                    lotPrice,
                    isForceCompleted,
                    shippingFeesToCentimes,
                    discountAmountToCentimes,
                    discountVatAmountToCentimes,
                    shippingFeesVatAmountToCentimes,
                    shippingFeesVat,
                    discountVat,
                    shippingAddressModificationAllowed,
                    deliveryOnModificationAllowed,
                    delayMin,
                    delayMax,
                    websiteName,
                    forceCompletable,
                    privateSale,
                    isGuest,
                    userEmail,
                    isMemberDisconnected,
                    shippingAddress,
                    isFirstOrder,
                    items,
                    payment,
                    isSwissBillingPayment,
                    actions,
                    previewUrl,
                    title,
                    subtitle,
                    timelines,
                    fromCancelledOrder,
                    flatOffer,
                    type,
                    mask0,
                    mask1,
                    null
            )
        }
    }

    /**
     * Uses the same keys, in the same order, as the options table read by fromJson. The currency
     * and actions keys are written from the _currency and _actions properties rather than from
     * properties with matching names.
     */
    override fun toJson(writer: JsonWriter, value_: Order?) {
        if (value_ == null) {
            // This method cannot write a null Order. Callers that need a JSON null must use the
            // nullSafe wrapper, which handles null before delegating here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null. Whether such a key appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)

        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)

        writer.name("currency")
        // Reads _currency, while fromJson passes the currency value as the constructor's currency
        // argument.
        nullableStringAdapter.toJson(writer, value_._currency)

        writer.name("monetized_total")
        nullableStringAdapter.toJson(writer, value_.monetizedTotal)

        writer.name("total")
        nullableFloatAdapter.toJson(writer, value_.total)

        writer.name("monetized_shipping_fees")
        nullableStringAdapter.toJson(writer, value_.monetizedShippingFees)

        writer.name("shipping_fees")
        nullableStringAdapter.toJson(writer, value_.shippingFees)

        writer.name("monetized_discount")
        nullableStringAdapter.toJson(writer, value_.monetizedDiscount)

        writer.name("monetized_discount_used")
        nullableStringAdapter.toJson(writer, value_.monetizedDiscountUsed)

        writer.name("is_shipping_free")
        nullableBooleanAdapter.toJson(writer, value_.isShippingFree)

        writer.name("delivery_on")
        nullableDateTimeAdapter.toJson(writer, value_.deliveryOn)

        writer.name("delivery_on_text")
        nullableStringAdapter.toJson(writer, value_.deliveryOnText)

        writer.name("created_at")
        nullableDateTimeAdapter.toJson(writer, value_.createdAt)

        writer.name("invoice_link")
        nullableStringAdapter.toJson(writer, value_.invoiceLink)

        writer.name("swissbilling_invoice_url")
        nullableStringAdapter.toJson(writer, value_.swissBillingInvoiceUrl)

        writer.name("lot_price")
        nullableStringAdapter.toJson(writer, value_.lotPrice)

        writer.name("is_force_completed")
        nullableBooleanAdapter.toJson(writer, value_.isForceCompleted)

        writer.name("shipping_fees_to_centimes")
        nullableStringAdapter.toJson(writer, value_.shippingFeesToCentimes)

        writer.name("discount_amount_to_centimes")
        nullableStringAdapter.toJson(writer, value_.discountAmountToCentimes)

        writer.name("discount_vat_amount_to_centimes")
        nullableStringAdapter.toJson(writer, value_.discountVatAmountToCentimes)

        writer.name("shipping_fees_vat_amount_to_centimes")
        nullableStringAdapter.toJson(writer, value_.shippingFeesVatAmountToCentimes)

        writer.name("shipping_fees_vat")
        nullableFloatAdapter.toJson(writer, value_.shippingFeesVat)

        writer.name("discount_vat")
        nullableFloatAdapter.toJson(writer, value_.discountVat)

        writer.name("shipping_address_modification_allowed")
        nullableBooleanAdapter.toJson(writer, value_.shippingAddressModificationAllowed)

        writer.name("delivery_on_modification_allowed")
        nullableBooleanAdapter.toJson(writer, value_.deliveryOnModificationAllowed)

        writer.name("min_delivery_date")
        nullableDateTimeAdapter.toJson(writer, value_.delayMin)

        writer.name("max_delivery_date")
        nullableDateTimeAdapter.toJson(writer, value_.delayMax)

        writer.name("website_name")
        nullableStringAdapter.toJson(writer, value_.websiteName)

        writer.name("force_completable")
        nullableBooleanAdapter.toJson(writer, value_.forceCompletable)

        writer.name("offer_private_sale")
        nullableBooleanAdapter.toJson(writer, value_.privateSale)

        writer.name("is_guest")
        nullableBooleanAdapter.toJson(writer, value_.isGuest)

        writer.name("user_email")
        nullableStringAdapter.toJson(writer, value_.userEmail)

        writer.name("user_account_exist")
        // Writes isMemberDisconnected under user_account_exist, the same pairing that option 32
        // uses in fromJson.
        nullableBooleanAdapter.toJson(writer, value_.isMemberDisconnected)

        writer.name("shipping_address")
        nullableAddressAdapter.toJson(writer, value_.shippingAddress)

        writer.name("is_first_order")
        nullableBooleanAdapter.toJson(writer, value_.isFirstOrder)

        writer.name("order_items")
        nullableListOfOrderItemAdapter.toJson(writer, value_.items)

        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value_.payment)

        writer.name("is_swissbilling_payment")
        nullableBooleanAdapter.toJson(writer, value_.isSwissBillingPayment)

        writer.name("actions")
        // Writes the map held in _actions under the actions key.
        nullableMapOfStringActionAdapter.toJson(writer, value_._actions)

        writer.name("preview_url")
        nullableStringAdapter.toJson(writer, value_.previewUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("timelines")
        nullableListOfTimelineAdapter.toJson(writer, value_.timelines)

        writer.name("from_cancelled_order")
        nullableBooleanAdapter.toJson(writer, value_.fromCancelledOrder)

        writer.name("offer")
        nullableOfferFlatAdapter.toJson(writer, value_.flatOffer)

        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)

        // Closes the object opened by beginObject; it must come after the last value so the
        // writer's nesting stays balanced.
        writer.endObject()
    }
}
