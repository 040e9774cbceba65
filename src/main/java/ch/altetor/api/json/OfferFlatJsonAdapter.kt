/*
 * Converts between JSON objects with snake_case keys and OfferFlat instances through Moshi,
 * mapping 32 keys to OfferFlat's properties in one fixed index order. fromJson reads each known
 * key through a per-type delegate adapter fetched from the Moshi instance at construction, and
 * records in a 32-bit mask which keys appeared. If every key appeared it calls the OfferFlat
 * constructor directly. Otherwise it calls Kotlin's synthetic default-arguments constructor by
 * reflection, so absent properties take their declared defaults; that constructor is looked up
 * once and cached in a volatile field shared by all calls. toJson writes every property back under
 * the same keys and rejects a null OfferFlat.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * The delegate adapters are resolved when this adapter is built, so a Moshi instance with no
 * adapter for Offer.Type, DateTime or Offer.Policies fails here rather than on the first read.
 */
class OfferFlatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfferFlat>() {
  /**
   * Filled on the first read that misses a key, then reused. Volatile so a constructor stored by
   * one thread is seen by others; concurrent first reads may each do the lookup and store their
   * own result.
   */
  @Volatile
  private var constructorRef: Constructor<OfferFlat>? = null

  /**
   * A name's position here is both the index selectName returns and the bit cleared in mask0, so
   * this order must match the when branches below and OfferFlat's constructor parameter order. The
   * 32 names use every bit of a single Int mask; mobile_mosaic_url maps to mosaicUrl and
   * aged_over_18 to isAgedOver18.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "subtitle", "website_identifier", "website_tracking_id", "locale", "guest_allowed",
      "guest_not_allowed_message", "materialization", "is_deposit_payment", "has_recurrent_price",
      "recurrency_text", "monetized_recurrent_price", "is_phone_required", "is_pick_post_available",
      "is_my_post_24_enabled", "can_use_promo_discount", "can_use_voucher_discount",
      "aged_over_18", "is_sushi", "vat_rate", "stop_at", "mobile_mosaic_url", "pdf_url",
      "has_many_offer_stocks", "policies", "purchase_option_grid_id", "comment_after_purchase",
      "first_section_night_mode", "offer_spaces_count", "is_queue_enabled", "thematic_id")

  /**
   * Shared by every String property; the third argument only names a property in Moshi's lookup
   * error messages and does not restrict which fields use this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Looked up on the boxed Boolean type so a JSON null reads as null, unlike booleanAdapter below,
   * which is used only for aged_over_18.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGuestAllowed")

  private val nullableTypeAdapter: JsonAdapter<Offer.Type?> =
      moshi.adapter(Offer.Type::class.java, emptySet(), "materialization")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAgedOver18")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "stopAt")

  private val nullablePoliciesAdapter: JsonAdapter<Offer.Policies?> =
      moshi.adapter(Offer.Policies::class.java, emptySet(), "policies")

  /**
   * Boxed Int type, so offer_spaces_count may be null in the JSON.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "offerSpacesCount")

  /**
   * The capacity of 31 equals the length of the resulting text, "GeneratedJsonAdapter(OfferFlat)".
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("OfferFlat").append(')')
  }

  /**
   * Expects a JSON object; when a key appears twice, the later value replaces the earlier one, and
   * unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): OfferFlat {
    // Starts at false rather than null so that, when aged_over_18 is absent, the reflective call
    // still has a value to unbox into the primitive boolean parameter; bit 18 stays set, so
    // OfferFlat's own default replaces it.
    var isAgedOver18: Boolean? = false
    // Each bit left set marks a property that was absent and takes its default value.
    var mask0 = -1
    // Properties whose key is absent stay null; that null is passed to the defaults constructor
    // only as a placeholder that its set mask bit overrides.
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var websiteIdentifier: String? = null
    var websiteTrackingId: String? = null
    var locale: String? = null
    var isGuestAllowed: Boolean? = null
    var guestNotAllowedMessage: String? = null
    var materialization: Offer.Type? = null
    var isDepositPayment: Boolean? = null
    var hasRecurrentPrice: Boolean? = null
    var recurrencyText: String? = null
    var monetizedRecurrentPrice: String? = null
    var isPhoneRequired: Boolean? = null
    var isPickPostAvailable: Boolean? = null
    var isMyPost24Enabled: Boolean? = null
    var canUsePromoDiscount: Boolean? = null
    var canUseVoucherDiscount: Boolean? = null
    var isSushi: Boolean? = null
    var vatRate: String? = null
    var stopAt: DateTime? = null
    var mosaicUrl: String? = null
    var pdfUrl: String? = null
    var hasManyOfferStocks: Boolean? = null
    var policies: Offer.Policies? = null
    var purchaseOptionGridId: String? = null
    var commentAfterPurchase: Boolean? = null
    var firstSectionNightMode: Boolean? = null
    var offerSpacesCount: Int? = null
    var isQueueEnabled: Boolean? = null
    var thematicId: String? = null
    // Throws if the next token is not the start of an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the name in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // For index 0, (1 shl 0).inv() is all ones except bit 0, so mask0 goes from -1 to -2. A
          // duplicate key clears the same bit again, which changes nothing.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          websiteIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          websiteTrackingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          isGuestAllowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          guestNotAllowedMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          materialization = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          isDepositPayment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          hasRecurrentPrice = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          recurrencyText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          monetizedRecurrentPrice = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          isPhoneRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          isPickPostAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          isMyPost24Enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          canUsePromoDiscount = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          canUseVoucherDiscount = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          // The only key whose value may not be null; the throw reports the property name, the
          // JSON key and the reader's path.
          isAgedOver18 = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isAgedOver18", "aged_over_18", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          isSushi = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          vatRate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          stopAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          mosaicUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          pdfUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          hasManyOfferStocks = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          policies = nullablePoliciesAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          purchaseOptionGridId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          commentAfterPurchase = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          firstSectionNightMode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          offerSpacesCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          isQueueEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          thematicId = nullableStringAdapter.fromJson(reader)
          // 1 shl 31 is Int.MIN_VALUE, so this clears the sign bit. If only thematic_id is absent,
          // mask0 ends as Int.MIN_VALUE, negative but not zero, and the reflective path still
          // runs.
          mask0 = mask0 and (1 shl 31).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including any nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; it must follow the loop, which stops only when the object has no
    // more names.
    reader.endObject()
    // Zero only when all 32 keys appeared, even with null values. Example: if only locale is
    // missing, mask0 is 1 shl 5 = 32, and the reflective path runs.
    if (mask0 == 0) {
      return OfferFlat(
          id = id,
          title = title,
          subtitle = subtitle,
          websiteIdentifier = websiteIdentifier,
          websiteTrackingId = websiteTrackingId,
          locale = locale,
          isGuestAllowed = isGuestAllowed,
          guestNotAllowedMessage = guestNotAllowedMessage,
          materialization = materialization,
          isDepositPayment = isDepositPayment,
          hasRecurrentPrice = hasRecurrentPrice,
          recurrencyText = recurrencyText,
          monetizedRecurrentPrice = monetizedRecurrentPrice,
          isPhoneRequired = isPhoneRequired,
          isPickPostAvailable = isPickPostAvailable,
          isMyPost24Enabled = isMyPost24Enabled,
          canUsePromoDiscount = canUsePromoDiscount,
          canUseVoucherDiscount = canUseVoucherDiscount,
          isAgedOver18 = isAgedOver18 ?: false,
          isSushi = isSushi,
          vatRate = vatRate,
          stopAt = stopAt,
          mosaicUrl = mosaicUrl,
          pdfUrl = pdfUrl,
          hasManyOfferStocks = hasManyOfferStocks,
          policies = policies,
          purchaseOptionGridId = purchaseOptionGridId,
          commentAfterPurchase = commentAfterPurchase,
          firstSectionNightMode = firstSectionNightMode,
          offerSpacesCount = offerSpacesCount,
          isQueueEnabled = isQueueEnabled,
          thematicId = thematicId
      )
    }
    // Some properties were absent: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<OfferFlat> = this.constructorRef
        ?: OfferFlat::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, Offer.Type::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaObjectType, String::class.java, DateTime::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Offer.Policies::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments must follow the parameter types in the lookup above. mask0 tells the constructor
    // which parameters to replace with defaults, and the trailing null fills the marker parameter.
    // An exception thrown inside the constructor arrives wrapped by reflection in
    // InvocationTargetException.
    return localConstructor.newInstance(
        id,
        title,
        subtitle,
        websiteIdentifier,
        websiteTrackingId,
        locale,
        isGuestAllowed,
        guestNotAllowedMessage,
        materialization,
        isDepositPayment,
        hasRecurrentPrice,
        recurrencyText,
        monetizedRecurrentPrice,
        isPhoneRequired,
        isPickPostAvailable,
        isMyPost24Enabled,
        canUsePromoDiscount,
        canUseVoucherDiscount,
        isAgedOver18,
        isSushi,
        vatRate,
        stopAt,
        mosaicUrl,
        pdfUrl,
        hasManyOfferStocks,
        policies,
        purchaseOptionGridId,
        commentAfterPurchase,
        firstSectionNightMode,
        offerSpacesCount,
        isQueueEnabled,
        thematicId,
        mask0,
        null
    )
  }

  /**
   * Writes all 32 keys in the same order as options; the names must stay identical to those in
   * options so that written output reads back into the same properties.
   */
  override fun toJson(writer: JsonWriter, value: OfferFlat?) {
    // Callers that need to write a null OfferFlat must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null property is written as JSON null when the writer serializes nulls; otherwise Moshi
    // drops its name as well.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("website_identifier")
    nullableStringAdapter.toJson(writer, value.websiteIdentifier)
    writer.name("website_tracking_id")
    nullableStringAdapter.toJson(writer, value.websiteTrackingId)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.name("guest_allowed")
    nullableBooleanAdapter.toJson(writer, value.isGuestAllowed)
    writer.name("guest_not_allowed_message")
    nullableStringAdapter.toJson(writer, value.guestNotAllowedMessage)
    writer.name("materialization")
    nullableTypeAdapter.toJson(writer, value.materialization)
    writer.name("is_deposit_payment")
    nullableBooleanAdapter.toJson(writer, value.isDepositPayment)
    writer.name("has_recurrent_price")
    nullableBooleanAdapter.toJson(writer, value.hasRecurrentPrice)
    writer.name("recurrency_text")
    nullableStringAdapter.toJson(writer, value.recurrencyText)
    writer.name("monetized_recurrent_price")
    nullableStringAdapter.toJson(writer, value.monetizedRecurrentPrice)
    writer.name("is_phone_required")
    nullableBooleanAdapter.toJson(writer, value.isPhoneRequired)
    writer.name("is_pick_post_available")
    nullableBooleanAdapter.toJson(writer, value.isPickPostAvailable)
    writer.name("is_my_post_24_enabled")
    nullableBooleanAdapter.toJson(writer, value.isMyPost24Enabled)
    writer.name("can_use_promo_discount")
    nullableBooleanAdapter.toJson(writer, value.canUsePromoDiscount)
    writer.name("can_use_voucher_discount")
    nullableBooleanAdapter.toJson(writer, value.canUseVoucherDiscount)
    writer.name("aged_over_18")
    // isAgedOver18 is never null, so the non-null boolean adapter is used here.
    booleanAdapter.toJson(writer, value.isAgedOver18)
    writer.name("is_sushi")
    nullableBooleanAdapter.toJson(writer, value.isSushi)
    writer.name("vat_rate")
    nullableStringAdapter.toJson(writer, value.vatRate)
    writer.name("stop_at")
    nullableDateTimeAdapter.toJson(writer, value.stopAt)
    writer.name("mobile_mosaic_url")
    nullableStringAdapter.toJson(writer, value.mosaicUrl)
    writer.name("pdf_url")
    nullableStringAdapter.toJson(writer, value.pdfUrl)
    writer.name("has_many_offer_stocks")
    nullableBooleanAdapter.toJson(writer, value.hasManyOfferStocks)
    writer.name("policies")
    nullablePoliciesAdapter.toJson(writer, value.policies)
    writer.name("purchase_option_grid_id")
    nullableStringAdapter.toJson(writer, value.purchaseOptionGridId)
    writer.name("comment_after_purchase")
    nullableBooleanAdapter.toJson(writer, value.commentAfterPurchase)
    writer.name("first_section_night_mode")
    nullableBooleanAdapter.toJson(writer, value.firstSectionNightMode)
    writer.name("offer_spaces_count")
    nullableIntAdapter.toJson(writer, value.offerSpacesCount)
    writer.name("is_queue_enabled")
    nullableBooleanAdapter.toJson(writer, value.isQueueEnabled)
    writer.name("thematic_id")
    nullableStringAdapter.toJson(writer, value.thematicId)
    writer.endObject()
  }
}
