/*
 * Converts OfferSpace.OfferStockMetaData to and from a JSON object with seven optional keys,
 * passing each value to a Moshi adapter for its type. fromJson reads the keys in any order and
 * records in a bit mask which ones appeared. When all seven were present it builds the object with
 * the plain constructor; otherwise it uses Kotlin's defaults constructor, so absent keys fall back
 * to their declared defaults. toJson writes the same seven keys in a fixed order. The reflected
 * defaults constructor is looked up once and kept in constructorRef for later calls.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as DefaultCtorMarker

class OfferSpace_OfferStockMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<OfferSpace.OfferStockMetaData>() {
  /**
   * The index of each name here is the branch selectName returns in fromJson and also the mask bit
   * that branch clears, so reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monetized_price_text",
      "price_text", "warning_message", "delivery_on_text", "image", "promotion", "cashback")

  /**
   * One String adapter serves all four text keys; the field name passed here is only the first of
   * them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "monetizedPriceText")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
      emptySet(), "image")

  private val nullablePromotionAdapter: JsonAdapter<Promotion?> = moshi.adapter(Promotion::class.java,
      emptySet(), "promotion")

  private val nullableCashbackAdapter: JsonAdapter<Cashback?> = moshi.adapter(Cashback::class.java,
      emptySet(), "cashback")

  /**
   * Volatile so a constructor found by one thread is seen by others; a race between threads only
   * means the lookup happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<OfferSpace.OfferStockMetaData>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("OfferSpace.OfferStockMetaData").append(')')
  }
  override fun fromJson(reader: JsonReader): OfferSpace.OfferStockMetaData {
    var monetizedPriceText: String? = null
    var priceText: String? = null
    var warningMessage: String? = null
    var deliveryOnText: String? = null
    var image: MediaUrls? = null
    var promotion: Promotion? = null
    var cashback: Cashback? = null
    // Starts with every bit set, and key i clears bit i, so a bit still set afterwards means that
    // key was missing. An explicit JSON null still clears its bit, so that property becomes null
    // rather than taking its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 marks an unknown key, whose name and value are both skipped; a key that appears twice
      // keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          monetizedPriceText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          priceText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          warningMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          deliveryOnText = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          image = nullableMediaUrlsAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          promotion = nullablePromotionAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          cashback = nullableCashbackAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // All properties present: use the primary constructor, otherwise the defaults constructor.
    if (mask == 0xffffff80.toInt()) {
      // Reached only when all seven low bits were cleared; the higher bits of -1 stay set, which
      // is why the expected value is 0xffffff80 and not zero.
      return OfferSpace.OfferStockMetaData(
        monetizedPriceText = monetizedPriceText,
        priceText = priceText,
        warningMessage = warningMessage,
        deliveryOnText = deliveryOnText,
        image = image,
        promotion = promotion,
        cashback = cashback
      )
    } else {
      // The defaults constructor takes the seven values, then the mask, where each set bit tells
      // it to use that parameter's default, then a marker argument passed as null. Example: if
      // only price_text was read, only bit 1 is cleared and the other six parameters take their
      // defaults.
      val localConstructor: Constructor<OfferSpace.OfferStockMetaData> = this.constructorRef ?:
          OfferSpace.OfferStockMetaData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, MediaUrls::class.java,
          Promotion::class.java, Cashback::class.java, Int::class.javaPrimitiveType,
          DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          monetizedPriceText,
          priceText,
          warningMessage,
          deliveryOnText,
          image, promotion,
          cashback,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OfferSpace.OfferStockMetaData?) {
    // A null object is rejected here; callers that need nulls wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, in this order; a null property goes through its adapter as a JSON
    // null, which the writer keeps or drops depending on its serializeNulls setting.
    writer.name("monetized_price_text")
    nullableStringAdapter.toJson(writer, value_.monetizedPriceText)
    writer.name("price_text")
    nullableStringAdapter.toJson(writer, value_.priceText)
    writer.name("warning_message")
    nullableStringAdapter.toJson(writer, value_.warningMessage)
    writer.name("delivery_on_text")
    nullableStringAdapter.toJson(writer, value_.deliveryOnText)
    writer.name("image")
    nullableMediaUrlsAdapter.toJson(writer, value_.image)
    writer.name("promotion")
    nullablePromotionAdapter.toJson(writer, value_.promotion)
    writer.name("cashback")
    nullableCashbackAdapter.toJson(writer, value_.cashback)
    writer.endObject()
  }
}
