/*
 * Converts a Cart to and from a JSON object with snake_case keys, passing each property value to a
 * Moshi adapter held per value type. fromJson matches keys through the options table, whose index
 * order decides both the when-branch taken and the bit cleared in one of two presence masks. After
 * the object ends, the masks choose between Cart's ordinary constructor and its Kotlin
 * default-arguments constructor, which is found by reflection once and cached. toJson writes the
 * same keys in the same order from Cart's properties. The options order, the mask bits, the
 * reflected parameter list and the argument order must all stay aligned with Cart's constructor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types as CreditCardFlowViewModel

import com.squareup.moshi.internal.Util

import org.joda.time.DateTime

/**
 * Every property is read and written through a nullable adapter, so a JSON null is accepted for
 * any key. Apart from the cached constructor, an instance holds no state between calls.
 */
@Suppress("unused")
class CartJsonAdapter(moshi: Moshi) :
    JsonAdapter<Cart>() {
    /**
     * Key order is significant because selectName returns the index of the matched key: "id" is 0
     * and "cashback" is 34, and these indices are the when-branches in fromJson. Inserting a key
     * in the middle shifts every later branch and every later mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "expired_at",
        "monetized_subtotal", "monetized_total", "total", "subtotal",
        "subtotal_excl_vat", "total_remaining", "monetized_total_remaining",
        "monetized_shipping_fees", "monetized_discount_used", "is_shipping_free",
        "offer_is_deposit_payment", "max_delivery_on",
        "is_max_delivery_on_bigger_than_offer", "delivery_on_text",
        "user_pickpost_number", "user_email", "cart_items", "payment_methods",
        "offer", "discount_user", "shipping_address", "billing_address",
        "show_shipping_fees", "first_offer_stock_id", "offer_brand",
        "show_delivery_on", "has_reached_max_quantity", "type", "max_sellable",
        "total_title", "promotion", "min_quantity", "cashback"
    )
    /**
     * One String? adapter is shared by every String property, and the name passed is only the
     * first property that uses it. The Float, Boolean and DateTime adapters below are reused the
     * same way, and so is the Address adapter, which serves both shipping_address and
     * billing_address.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        Util.NO_ANNOTATIONS, "id"
    )
    private val nullableDateTimeAdapter = moshi.adapter<DateTime?>(
        DateTime::class.java, Util.NO_ANNOTATIONS, "expiredAt"
    )
    /**
     * Float::class.javaObjectType requests java.lang.Float rather than the primitive float, so the
     * adapter's result can be null. The Boolean and Int adapters are requested the same way.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(
        Float::class.javaObjectType,
        Util.NO_ANNOTATIONS, "total"
    )
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        Util.NO_ANNOTATIONS, "isShippingFree"
    )
    /**
     * The List<CartItem> type is built with CreditCardFlowViewModel.newParameterizedType, which is
     * the name this file imports Moshi's Types under. MutableList::class.java and List both map to
     * java.util.List at runtime.
     */
    private val nullableListOfCartItemAdapter =
        moshi.adapter<List<CartItem>?>(
            CreditCardFlowViewModel.newParameterizedType(
                MutableList::class.java,
                CartItem::class.java
            ), Util.NO_ANNOTATIONS, "cartItems"
        )
    private val nullableListOfPaymentMethodAdapter =
        moshi.adapter<List<PaymentMethod>?>(
            CreditCardFlowViewModel.newParameterizedType(
                MutableList::class.java,
                PaymentMethod::class.java
            ), Util.NO_ANNOTATIONS, "paymentMethods"
        )
    private val nullableOfferFlatAdapter =
        moshi.adapter<OfferFlat?>(
            OfferFlat::class.java,
            Util.NO_ANNOTATIONS, "flatOffer"
        )
    private val nullableUserDiscountAdapter =
        moshi.adapter<UserDiscount?>(
            UserDiscount::class.java,
            Util.NO_ANNOTATIONS, "userDiscount"
        )
    private val nullableAddressAdapter = moshi.adapter<Address?>(
        Address::class.java, Util.NO_ANNOTATIONS, "shippingAddress"
    )
    private val nullableCartKindAdapter =
        moshi.adapter<Cart.CartKind?>(
            Cart.CartKind::class.java,
            Util.NO_ANNOTATIONS, "kind"
        )
    /**
     * maxSellable is the only Int property. It is read as a boxed Int, so a null or missing value
     * stays possible.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, Util.NO_ANNOTATIONS, "maxSellable"
    )
    private val nullablePromotionAdapter =
        moshi.adapter<Promotion?>(
            Promotion::class.java,
            Util.NO_ANNOTATIONS, "promotion"
        )
    private val nullableMinQuantityAdapter =
        moshi.adapter<Cart.MinQuantity?>(
            Cart.MinQuantity::class.java, Util.NO_ANNOTATIONS, "minQuantity"
        )
    private val nullableCashbackAdapter =
        moshi.adapter<Cashback?>(
            Cashback::class.java,
            Util.NO_ANNOTATIONS, "cashback"
        )
    @Volatile
    private var constructorRef: Constructor<Cart>? = null

    /**
     * The capacity of 26 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(Cart)")
    }

    /**
     * Reads one JSON object into a Cart. Each recognised key stores its decoded value and clears
     * its bit in a presence mask, while unknown keys are skipped together with their values. A key
     * repeated in the input is decoded again, and its last value wins.
     */
    override fun fromJson(reader: JsonReader): Cart? {
        // Both masks start at -1, with all bits set, meaning every parameter is absent. The first
        // mask covers parameters 0 to 31 (id to totalTitle) and the second covers parameters 32 to
        // 34 (promotion, minQuantity, cashback), because a Kotlin default-arguments constructor
        // takes one Int mask per 32 parameters.
        var localArgumentsBitMask = -1
        var localArgumentsBitMask1 = -1
        // Every local starts as null, and a missing key leaves it null. Only the masks tell an
        // absent key apart from one that was explicitly null.
        var id: String? = null
        var expiredAt: DateTime? = null
        var monetizedSubtotal: String? = null
        var monetizedTotal: String? = null
        var total: Float? = null
        var subtotal: Float? = null
        var subtotalExclVat: Float? = null
        var totalRemaining: Float? = null
        var monetizedTotalRemaining: String? = null
        var monetizedShippingFees: String? = null
        var monetizedDiscountUsed: String? = null
        var isShippingFree: Boolean? = null
        var offerIsDepositPayment: Boolean? = null
        var maxDeliveryOn: DateTime? = null
        var isMaxDeliveryOnBiggerThanOffer: Boolean? = null
        var deliveryOnText: String? = null
        var userPickpostNumber: String? = null
        var userEmail: String? = null
        var cartItems: List<CartItem>? = null
        var paymentMethods: List<PaymentMethod>? = null
        var flatOffer: OfferFlat? = null
        var userDiscount: UserDiscount? = null
        var shippingAddress: Address? = null
        var billingAddress: Address? = null
        var showSippingFees: Boolean? = null
        var firstOfferStockId: String? = null
        var offerBrand: String? = null
        var showDeliveryOn: Boolean? = null
        var hasReachedMaxQuantity: Boolean? = null
        var kind: Cart.CartKind? = null
        var maxSellable: Int? = null
        var totalTitle: String? = null
        var promotion: Promotion? = null
        var minQuantity: Cart.MinQuantity? = null
        var cashback: Cashback? = null
        // beginObject throws if the next token is not an object, so a top-level JSON null or array
        // fails here rather than producing a value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread. skipName therefore has to
                    // consume it before skipValue drops the value that follows, whether that value
                    // is a scalar, object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    // -2 is the inverse of 1 and clears bit 0. Each later branch clears bit n with
                    // the inverse of (1 shl n): -3 clears bit 1 and -5 clears bit 2. A key present
                    // with a JSON null still clears its bit, so the Cart gets null instead of the
                    // property's declared default.
                    localArgumentsBitMask = localArgumentsBitMask and -2
                }
                1 -> {
                    expiredAt = this.nullableDateTimeAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -3
                }
                2 -> {
                    monetizedSubtotal = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -5
                }
                3 -> {
                    monetizedTotal = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -9
                }
                4 -> {
                    total = this.nullableFloatAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -17
                }
                5 -> {
                    subtotal = this.nullableFloatAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -33
                }
                6 -> {
                    subtotalExclVat = this.nullableFloatAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -65
                }
                7 -> {
                    totalRemaining = this.nullableFloatAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -129
                }
                8 -> {
                    monetizedTotalRemaining = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -257
                }
                9 -> {
                    monetizedShippingFees = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -513
                }
                10 -> {
                    monetizedDiscountUsed = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -1025
                }
                11 -> {
                    isShippingFree = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -2049
                }
                12 -> {
                    offerIsDepositPayment = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -4097
                }
                13 -> {
                    maxDeliveryOn = this.nullableDateTimeAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -8193
                }
                14 -> {
                    isMaxDeliveryOnBiggerThanOffer = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -16385
                }
                15 -> {
                    deliveryOnText = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -32769
                }
                16 -> {
                    userPickpostNumber = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -65537
                }
                17 -> {
                    userEmail = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -131073
                }
                18 -> {
                    cartItems = this.nullableListOfCartItemAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -262145
                }
                19 -> {
                    paymentMethods = this.nullableListOfPaymentMethodAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -524289
                }
                20 -> {
                    flatOffer = this.nullableOfferFlatAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -1048577
                }
                21 -> {
                    userDiscount = this.nullableUserDiscountAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -2097153
                }
                22 -> {
                    shippingAddress = this.nullableAddressAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -4194305
                }
                23 -> {
                    billingAddress = this.nullableAddressAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -8388609
                }
                24 -> {
                    showSippingFees = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -16777217
                }
                25 -> {
                    firstOfferStockId = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -33554433
                }
                26 -> {
                    offerBrand = this.nullableStringAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -67108865
                }
                27 -> {
                    showDeliveryOn = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -134217729
                }
                28 -> {
                    hasReachedMaxQuantity = this.nullableBooleanAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -268435457
                }
                29 -> {
                    kind = this.nullableCartKindAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -536870913
                }
                30 -> {
                    maxSellable = this.nullableIntAdapter.fromJson(reader)
                    localArgumentsBitMask = localArgumentsBitMask and -1073741825
                }
                31 -> {
                    totalTitle = this.nullableStringAdapter.fromJson(reader)
                    // 2147483647 is 0x7FFFFFFF, the inverse of (1 shl 31), and it clears the sign
                    // bit for parameter 31. Once this key and keys 0 to 30 have all been seen, the
                    // first mask is exactly 0.
                    localArgumentsBitMask = localArgumentsBitMask and 2147483647
                }
                32 -> {
                    promotion = this.nullablePromotionAdapter.fromJson(reader)
                    // Parameter 32 is bit 0 of the second mask, so the pattern restarts here with
                    // -2, -3 and -5.
                    localArgumentsBitMask1 = localArgumentsBitMask1 and -2
                }
                33 -> {
                    minQuantity = this.nullableMinQuantityAdapter.fromJson(reader)
                    localArgumentsBitMask1 = localArgumentsBitMask1 and -3
                }
                34 -> {
                    cashback = this.nullableCashbackAdapter.fromJson(reader)
                    localArgumentsBitMask1 = localArgumentsBitMask1 and -5
                }
            }
        }
        reader.endObject()

        // Both masks reach these values only when all 35 keys appeared. 0 means bits 0 to 31 are
        // cleared, and -8 is -1 with bits 0, 1 and 2 cleared (-1 and not 7). In that case the
        // plain constructor is called and no reflection happens.
        if (localArgumentsBitMask == 0 && localArgumentsBitMask1 == -8) {
            return Cart(
                id,
                expiredAt,
                monetizedSubtotal,
                monetizedTotal,
                total,
                subtotal,
                subtotalExclVat,
                totalRemaining,
                monetizedTotalRemaining,
                monetizedShippingFees,
                monetizedDiscountUsed,
                isShippingFree,
                offerIsDepositPayment,
                maxDeliveryOn,
                isMaxDeliveryOnBiggerThanOffer,
                deliveryOnText,
                userPickpostNumber,
                userEmail,
                cartItems,
                paymentMethods,
                flatOffer,
                userDiscount,
                shippingAddress,
                billingAddress,
                showSippingFees,
                firstOfferStockId,
                offerBrand,
                showDeliveryOn,
                hasReachedMaxQuantity,
                kind,
                maxSellable,
                totalTitle,
                promotion,
                minQuantity,
                cashback,
            )
        }
        // Some properties were absent: use the synthetic default-arguments constructor with the bit masks
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is Cart's 35 property types in boxed form, with List parameters
            // given as MutableList (java.util.List), followed by two primitive int masks and the
            // marker class Kotlin appends to default-arguments constructors. If this list stops
            // matching Cart, getDeclaredConstructor throws NoSuchMethodException, and it does so
            // only on incomplete input, never on complete input.
            localConstructor = Cart::class.java.getDeclaredConstructor(
                String::class.java, DateTime::class.java, String::class.java,
                String::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                Float::class.javaObjectType, Float::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                DateTime::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, MutableList::class.java, MutableList::class.java,
                OfferFlat::class.java, UserDiscount::class.java, Address::class.java,
                Address::class.java, Boolean::class.javaObjectType, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Cart.CartKind::class.java, Int::class.javaObjectType, String::class.java,
                Promotion::class.java, Cart.MinQuantity::class.java, Cashback::class.java,
                Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // A set bit in a mask tells the constructor to use that parameter's default and ignore the
        // null passed in its slot. For example, input with only "id" and "cashback" gives masks -2
        // and -5, so expiredAt through totalTitle, promotion and minQuantity take their defaults.
        // The trailing null fills the marker slot. An exception thrown inside Cart's constructor
        // arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id,
            expiredAt, monetizedSubtotal, monetizedTotal,
            total,
            subtotal, subtotalExclVat, totalRemaining,
            monetizedTotalRemaining, monetizedShippingFees, monetizedDiscountUsed, isShippingFree,
            offerIsDepositPayment, maxDeliveryOn, isMaxDeliveryOnBiggerThanOffer,
            deliveryOnText,
            userPickpostNumber, userEmail, cartItems, paymentMethods,
            flatOffer,
            userDiscount, shippingAddress, billingAddress, showSippingFees,
            firstOfferStockId,
            offerBrand, showDeliveryOn, hasReachedMaxQuantity, kind,
            maxSellable, totalTitle, promotion, minQuantity, cashback, localArgumentsBitMask, localArgumentsBitMask1,
            null
        )
    }

    /**
     * Writes every property under its JSON key in options order, using the same shared adapters as
     * fromJson. Some keys differ from the property names: flatOffer goes under "offer",
     * userDiscount under "discount_user", kind under "type", userPickPostNumber under
     * "user_pickpost_number" and showSippingFees under "show_shipping_fees". Whether a null value
     * keeps its key in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Cart?
    ) {
        // Callers that may pass a null Cart need the nullSafe() wrapper, which writes the JSON
        // null itself before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("expired_at")
        this.nullableDateTimeAdapter.toJson(writer, value_.expiredAt)
        writer.name("monetized_subtotal")
        this.nullableStringAdapter.toJson(writer, value_.monetizedSubtotal)
        writer.name("monetized_total")
        this.nullableStringAdapter.toJson(writer, value_.monetizedTotal)
        writer.name("total")
        this.nullableFloatAdapter.toJson(writer, value_.total)
        writer.name("subtotal")
        this.nullableFloatAdapter.toJson(writer, value_.subtotal)
        writer.name("subtotal_excl_vat")
        this.nullableFloatAdapter.toJson(writer, value_.subtotalExclVat)
        writer.name("total_remaining")
        this.nullableFloatAdapter.toJson(writer, value_.totalRemaining)
        writer.name("monetized_total_remaining")
        this.nullableStringAdapter.toJson(writer, value_.monetizedTotalRemaining)
        writer.name("monetized_shipping_fees")
        this.nullableStringAdapter.toJson(writer, value_.monetizedShippingFees)
        writer.name("monetized_discount_used")
        this.nullableStringAdapter.toJson(writer, value_.monetizedDiscountUsed)
        writer.name("is_shipping_free")
        this.nullableBooleanAdapter.toJson(writer, value_.isShippingFree)
        writer.name("offer_is_deposit_payment")
        this.nullableBooleanAdapter.toJson(writer, value_.offerIsDepositPayment)
        writer.name("max_delivery_on")
        this.nullableDateTimeAdapter.toJson(writer, value_.maxDeliveryOn)
        writer.name("is_max_delivery_on_bigger_than_offer")
        this.nullableBooleanAdapter.toJson(
            writer,
            value_.isMaxDeliveryOnBiggerThanOffer
        )
        writer.name("delivery_on_text")
        this.nullableStringAdapter.toJson(writer, value_.deliveryOnText)
        writer.name("user_pickpost_number")
        this.nullableStringAdapter.toJson(writer, value_.userPickPostNumber)
        writer.name("user_email")
        this.nullableStringAdapter.toJson(writer, value_.userEmail)
        writer.name("cart_items")
        this.nullableListOfCartItemAdapter.toJson(writer, value_.cartItems)
        writer.name("payment_methods")
        this.nullableListOfPaymentMethodAdapter.toJson(
            writer,
            value_.paymentMethods
        )
        writer.name("offer")
        this.nullableOfferFlatAdapter.toJson(writer, value_.flatOffer)
        writer.name("discount_user")
        this.nullableUserDiscountAdapter.toJson(writer, value_.userDiscount)
        writer.name("shipping_address")
        this.nullableAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("billing_address")
        this.nullableAddressAdapter.toJson(writer, value_.billingAddress)
        writer.name("show_shipping_fees")
        this.nullableBooleanAdapter.toJson(writer, value_.showSippingFees)
        writer.name("first_offer_stock_id")
        this.nullableStringAdapter.toJson(writer, value_.firstOfferStockId)
        writer.name("offer_brand")
        this.nullableStringAdapter.toJson(writer, value_.offerBrand)
        writer.name("show_delivery_on")
        this.nullableBooleanAdapter.toJson(writer, value_.showDeliveryOn)
        writer.name("has_reached_max_quantity")
        this.nullableBooleanAdapter.toJson(writer, value_.hasReachedMaxQuantity)
        writer.name("type")
        this.nullableCartKindAdapter.toJson(writer, value_.kind)
        writer.name("max_sellable")
        this.nullableIntAdapter.toJson(writer, value_.maxSellable)
        writer.name("total_title")
        this.nullableStringAdapter.toJson(writer, value_.totalTitle)
        writer.name("promotion")
        this.nullablePromotionAdapter.toJson(writer, value_.promotion)
        writer.name("min_quantity")
        this.nullableMinQuantityAdapter.toJson(writer, value_.minQuantity)
        writer.name("cashback")
        this.nullableCashbackAdapter.toJson(writer, value_.cashback)
        writer.endObject()
    }
}
