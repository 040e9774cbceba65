/*
 * Converts between JSON objects and OfferMosaic values with Moshi. fromJson reads the object's
 * names once and matches each against a fixed option table. Each matched value is decoded by a
 * per-type delegate adapter, and one bit of a mask is cleared for it. After the object ends, the
 * mask decides between two paths: a direct constructor call when every key was seen, or a
 * reflective call to the Kotlin default-arguments constructor, which fills each unseen property
 * from its declared default. toJson writes the same thirty keys in the same order, so a written
 * object reads back under the same names.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Offer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class OfferMosaicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfferMosaic>() {
  /**
   * Key table for selectName. The position of each name is both the when branch that handles it
   * and the bit it clears in mask0 (index n clears bit 1 shl n). Inserting, removing or reordering
   * a name therefore means changing the branch numbers, the hex masks and the final mask check
   * together. Several JSON names differ from the property they fill, such as website_logo_url into
   * websiteNegativeLogoUrl, landscape_image_urls into mosaicUrls and status_texts into statusText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "locale",
        "title",
        "subtitle",
        "offer_price_text",
        "regular_price_text",
        "best_price_text",
        "additional_price_text",
        "start_at",
        "stop_at",
        "preview_at",
        "sale_start_at",
        "remaining_stock_percent",
        "gauge_step",
        "website_identifier",
        "website_logo_url",
        "website_positive_logo_url",
        "image_ratio",
        "is_vouchers_offer",
        "landscape_image_urls",
        "facebook_image_urls",
        "extreme_buzz_url",
        "direct_selling",
        "private_sale",
        "status_texts",
        "sold_out",
        "first_section_night_mode",
        "materialization",
        "comments_count",
        "sliderImages")

  /**
   * One delegate per value type is shared by every property of that type; the last argument names
   * a property for Moshi's lookup error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "startAt")

  /**
   * Adapter for the primitive float behind remainingStockPercent; the branch that reads it rejects
   * a null result, unlike the branches using the nullable delegates.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "remainingStockPercent")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "imageRatio")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVouchersOffer")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "mosaicUrls")

  private val nullableStatusTextAdapter: JsonAdapter<Offer.StatusText?> =
      moshi.adapter(Offer.StatusText::class.java, emptySet(), "statusText")

  private val nullableTypeAdapter: JsonAdapter<Offer.Type?> =
      moshi.adapter(Offer.Type::class.java, emptySet(), "materialization")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentsCount")

  @Volatile
  private var constructorRef: Constructor<OfferMosaic>? = null

  /**
   * Capacity 33 is the length of the text built here: 21 for the prefix, 11 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OfferMosaic").append(')') }

  /**
   * Reads one JSON object into an OfferMosaic. Keys may come in any order or be absent, and a
   * repeated key overwrites the earlier value. A JSON null for any key except
   * remaining_stock_percent stores null and still clears that key's bit. So an explicit null
   * replaces the declared default, while a missing key keeps it.
   */
  override fun fromJson(reader: JsonReader): OfferMosaic? {
    // Starts with all 32 bits set, and each recognised key clears bit n for its option index n.
    // With 30 keys, bits 30 and 31 are never cleared.
    var mask0 = -1
    var id: String? = null
    var locale: String? = null
    var title: String? = null
    var subtitle: String? = null
    var offerPriceText: String? = null
    var regularPriceText: String? = null
    var bestPriceText: String? = null
    var additionalPriceText: String? = null
    var startAt: DateTime? = null
    var stopAt: DateTime? = null
    var previewAt: DateTime? = null
    var saleStartAt: DateTime? = null
    var remainingStockPercent = 0.0f
    var gaugeStep: String? = null
    var websiteIdentifier: String? = null
    var websiteNegativeLogoUrl: String? = null
    var websitePositiveLogoUrl: String? = null
    var imageRatio: Float? = null
    var isVouchersOffer: Boolean? = null
    var mosaicUrls: MediaUrls? = null
    var facebookMosaicUrls: MediaUrls? = null
    var extremeBuzzUrl: String? = null
    var directSelling: Boolean? = null
    var privateSale: Boolean? = null
    var statusText: Offer.StatusText? = null
    var soldOut: Boolean? = null
    var firstSectionNightMode: Boolean? = null
    var materialization: Offer.Type? = null
    var commentsCount: Int? = null
    var sliderImages: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the option index of the next name, or -1 for a name outside the table;
      // each branch both decodes the value and clears the matching bit.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, otherwise the next hasNext and selectName would meet
          // it where a name is expected.
          reader.skipValue()
        }
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          // 0x01.inv() has every bit except bit 0 set, so the and clears only the id bit; each
          // later branch does the same with its own power of two.
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          locale = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          title = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          subtitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          offerPriceText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          regularPriceText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          bestPriceText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          additionalPriceText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          startAt = this.nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          stopAt = this.nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          previewAt = this.nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          saleStartAt = this.nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          val result12 = this.floatAdapter.fromJson(reader)
          if (result12 == null) {
            // A JSON null is rejected with a JsonDataException naming both the property and the
            // JSON key, because a primitive float cannot hold null.
            throw Util.unexpectedNull(
                    "remainingStockPercent", "remaining_stock_percent", reader)
          } else {
            remainingStockPercent = result12
          }
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          gaugeStep = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          websiteIdentifier = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          websiteNegativeLogoUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          websitePositiveLogoUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          imageRatio = this.nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          isVouchersOffer = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          mosaicUrls = this.nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          facebookMosaicUrls = this.nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          extremeBuzzUrl = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          directSelling = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          privateSale = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          statusText = this.nullableStatusTextAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          soldOut = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          firstSectionNightMode = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          materialization = this.nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          commentsCount = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          sliderImages = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
      }
    }
    reader.endObject()
    // 0xC0000000 is the mask with bits 0 to 29 cleared, reached only when all 30 keys were seen,
    // even if some carried null. For example, an object missing just title leaves bit 2 set,
    // giving 0xC0000004. Control then goes to the reflective branch, and title takes its declared
    // default.
    if (mask0 == 0xC0000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return OfferMosaic(
          id = id,
          locale = locale,
          title = title,
          subtitle = subtitle,
          offerPriceText = offerPriceText,
          regularPriceText = regularPriceText,
          bestPriceText = bestPriceText,
          additionalPriceText = additionalPriceText,
          startAt = startAt,
          stopAt = stopAt,
          previewAt = previewAt,
          saleStartAt = saleStartAt,
          remainingStockPercent = remainingStockPercent,
          gaugeStep = gaugeStep,
          websiteIdentifier = websiteIdentifier,
          websiteNegativeLogoUrl = websiteNegativeLogoUrl,
          websitePositiveLogoUrl = websitePositiveLogoUrl,
          imageRatio = imageRatio,
          isVouchersOffer = isVouchersOffer,
          mosaicUrls = mosaicUrls,
          facebookMosaicUrls = facebookMosaicUrls,
          extremeBuzzUrl = extremeBuzzUrl,
          directSelling = directSelling,
          privateSale = privateSale,
          statusText = statusText,
          isSoldOut = soldOut,
          firstSectionNightMode = firstSectionNightMode,
          materialization = materialization,
          commentsCount = commentsCount,
          sliderImages = sliderImages
      )
    } else {
      // The parameter types must list the constructor's parameters in order, followed by Int for
      // the mask and the marker class that Kotlin adds to its default-arguments constructor. A
      // primitive float matches the non-null remainingStockPercent, and boxed types match the
      // nullable properties. If OfferMosaic's parameters change and this list does not,
      // getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OfferMosaic> = this.constructorRef ?: OfferMosaic::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          DateTime::class.java,
          DateTime::class.java,
          DateTime::class.java,
          DateTime::class.java,
          Float::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Float::class.javaObjectType,
          Boolean::class.javaObjectType,
          MediaUrls::class.java,
          MediaUrls::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Offer.StatusText::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Offer.Type::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        // Stores the constructor found by reflection so later objects skip the reflective search.
        this@OfferMosaicJsonAdapter.constructorRef = this
      }
      // Arguments follow the parameter types' order. In mask0, a set bit tells the constructor to
      // use that position's default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          locale,
          title,
          subtitle,
          offerPriceText,
          regularPriceText,
          bestPriceText,
          additionalPriceText,
          startAt,
          stopAt,
          previewAt,
          saleStartAt,
          remainingStockPercent,
          gaugeStep,
          websiteIdentifier,
          websiteNegativeLogoUrl,
          websitePositiveLogoUrl,
          imageRatio,
          isVouchersOffer,
          mosaicUrls,
          facebookMosaicUrls,
          extremeBuzzUrl,
          directSelling,
          privateSale,
          statusText,
          soldOut,
          firstSectionNightMode,
          materialization,
          commentsCount,
          sliderImages,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the key fromJson reads it from, in option table order. A null
   * OfferMosaic throws here, while wrapping the adapter with nullSafe() writes JSON null instead.
   * Whether a null property appears as a key with null is decided by the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: OfferMosaic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("locale")
    this.nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("offer_price_text")
    this.nullableStringAdapter.toJson(writer, value_.offerPriceText)
    writer.name("regular_price_text")
    this.nullableStringAdapter.toJson(writer, value_.regularPriceText)
    writer.name("best_price_text")
    this.nullableStringAdapter.toJson(writer, value_.bestPriceText)
    writer.name("additional_price_text")
    this.nullableStringAdapter.toJson(writer, value_.additionalPriceText)
    writer.name("start_at")
    this.nullableDateTimeAdapter.toJson(writer, value_.startAt)
    writer.name("stop_at")
    this.nullableDateTimeAdapter.toJson(writer, value_.stopAt)
    writer.name("preview_at")
    this.nullableDateTimeAdapter.toJson(writer, value_.previewAt)
    writer.name("sale_start_at")
    this.nullableDateTimeAdapter.toJson(writer, value_.saleStartAt)
    writer.name("remaining_stock_percent")
    this.floatAdapter.toJson(writer, value_.remainingStockPercent)
    writer.name("gauge_step")
    this.nullableStringAdapter.toJson(writer, value_.gaugeStep)
    writer.name("website_identifier")
    this.nullableStringAdapter.toJson(writer, value_.websiteIdentifier)
    writer.name("website_logo_url")
    // The negative logo goes out under website_logo_url, the same key fromJson maps into
    // websiteNegativeLogoUrl.
    this.nullableStringAdapter.toJson(writer, value_.websiteNegativeLogoUrl)
    writer.name("website_positive_logo_url")
    this.nullableStringAdapter.toJson(writer, value_.websitePositiveLogoUrl)
    writer.name("image_ratio")
    this.nullableFloatAdapter.toJson(writer, value_.imageRatio)
    writer.name("is_vouchers_offer")
    this.nullableBooleanAdapter.toJson(writer, value_.isVouchersOffer)
    writer.name("landscape_image_urls")
    // mosaicUrls is written as landscape_image_urls, matching the option fromJson decodes into it.
    this.nullableMediaUrlsAdapter.toJson(writer, value_.mosaicUrls)
    writer.name("facebook_image_urls")
    this.nullableMediaUrlsAdapter.toJson(writer, value_.facebookMosaicUrls)
    writer.name("extreme_buzz_url")
    this.nullableStringAdapter.toJson(writer, value_.extremeBuzzUrl)
    writer.name("direct_selling")
    this.nullableBooleanAdapter.toJson(writer, value_.directSelling)
    writer.name("private_sale")
    this.nullableBooleanAdapter.toJson(writer, value_.privateSale)
    writer.name("status_texts")
    this.nullableStatusTextAdapter.toJson(writer, value_.statusText)
    writer.name("sold_out")
    // isSoldOut is written as sold_out, the key fromJson decodes into the soldOut local.
    this.nullableBooleanAdapter.toJson(writer, value_.isSoldOut)
    writer.name("first_section_night_mode")
    this.nullableBooleanAdapter.toJson(writer, value_.firstSectionNightMode)
    writer.name("materialization")
    this.nullableTypeAdapter.toJson(writer, value_.materialization)
    writer.name("comments_count")
    this.nullableIntAdapter.toJson(writer, value_.commentsCount)
    // sliderImages keeps its camel-case spelling as the JSON key, unlike the snake_case keys
    // before it, and it must match the option table entry exactly.
    writer.name("sliderImages")
    this.nullableStringAdapter.toJson(writer, value_.sliderImages)
    writer.endObject()
  }
}
