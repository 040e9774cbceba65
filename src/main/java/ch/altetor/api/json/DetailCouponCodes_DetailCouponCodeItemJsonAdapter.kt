/*
 * Converts between JSON objects and DetailCouponCodeItem values with Moshi, mapping snake_case
 * keys such as offer_id and valid_until onto the item's fields. fromJson reads keys in any order
 * into locals and records in a bitmask which constructor arguments appeared. It then builds the
 * item either through its plain constructor or, when some keys were absent, through the reflective
 * defaults constructor cached in constructorRef. The used flag is set on the built object
 * afterwards, and toJson writes the same ten keys back in a fixed order.
 */
package ch.altetor.api.json

import ch.altetor.api.json.DetailCouponCodes.DetailCouponCodeItem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import org.joda.time.DateTime

class DetailCouponCodes_DetailCouponCodeItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DetailCouponCodeItem>() {
  /**
   * Key order here defines the indices selectName returns, so it must match the branches in
   * fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "offer_id", "pdf_url",
      "name", "qr_code_as_svg", "valid_until_text", "valid_until", "status", "status_text", "used")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "code")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter<DateTime?>(
      DateTime::class.java, emptySet(), "validUntil")

  private val nullableStatusAdapter: JsonAdapter<DetailCouponCodeItem.Status?> =
      moshi.adapter<DetailCouponCodeItem.Status?>(DetailCouponCodeItem.Status::class.java,
          emptySet(), "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "used")

  @Volatile
  private var constructorRef: Constructor<DetailCouponCodeItem>? = null

  override fun toString(): String =
      buildString(60) {
        append("GeneratedJsonAdapter(").append("DetailCouponCodes.DetailCouponCodeItem")
            .append(')')
      }

  override fun fromJson(reader: JsonReader): DetailCouponCodeItem {
    var code: String? = null
    var offerId: String? = null
    var pdfUrl: String? = null
    var label: String? = null
    var qrCodeAsSvg: String? = null
    var validUntilText: String? = null
    var validUntil: DateTime? = null
    var status: DetailCouponCodeItem.Status? = null
    var statusText: String? = null
    var isUsed: Boolean? = null
    // Bit i of mask0 stays set while constructor parameter i is missing from the JSON; mask1 only
    // records whether "used" was read, since used is assigned after construction.
    var mask0 = -1
    var mask1 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so unrecognised fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value, and clearing the bit again changes
          // nothing; an explicit JSON null still counts as present.
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          offerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          pdfUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          qrCodeAsSvg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          validUntilText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          validUntil = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          status = nullableStatusAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          statusText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          isUsed = nullableBooleanAdapter.fromJson(reader)
          mask1 = 0x1
        }
      }
    }
    reader.endObject()
    val result: DetailCouponCodeItem
    // 0xfffffe00 is -1 with bits 0–8 cleared, meaning all nine constructor keys were seen. With
    // only "code" and "status" present, mask0 is 0xffffff7e, so the reflective path runs and the
    // other seven parameters take their defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val localCode = code
      val localOfferId = offerId
      val localPdfUrl = pdfUrl
      val localLabel = label
      val localQrCodeAsSvg = qrCodeAsSvg
      val localValidUntilText = validUntilText
      val localValidUntil = validUntil
      result = DetailCouponCodeItem(localCode, localOfferId, localPdfUrl, localLabel,
          localQrCodeAsSvg, localValidUntilText, localValidUntil, status, statusText)
    } else {
      // Reflectively invoke the synthetic defaults constructor, the last argument is a
      // DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The nine parameter types must appear in constructor order, followed by the Int mask and
        // the marker, or getDeclaredConstructor throws NoSuchMethodException.
        localConstructor = DetailCouponCodeItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, DateTime::class.java, DetailCouponCodeItem.Status::class.java,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        constructorRef = localConstructor
      }
      // Kotlin's defaults constructor substitutes the default for each parameter whose bit is
      // still set in mask0; the trailing null fills the marker slot.
      result = localConstructor.newInstance(
          code,
          offerId,
          pdfUrl,
          label,
          qrCodeAsSvg,
          validUntilText,
          validUntil,
          status,
          statusText,
          mask0, // $mask0
          null)
    }
    // used is assigned only when the key appeared, so a missing key leaves the value from
    // construction, while an explicit null sets it to null.
    if (mask1 != 0) {
      result.used = isUsed
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: DetailCouponCodeItem?) {
    // Wrapping the adapter with nullSafe() writes JSON null instead of reaching this throw.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written on every call; "name" is read from name and "qr_code_as_svg" from
    // qrCodeSVG.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("offer_id")
    nullableStringAdapter.toJson(writer, value.offerId)
    writer.name("pdf_url")
    nullableStringAdapter.toJson(writer, value.pdfUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("qr_code_as_svg")
    nullableStringAdapter.toJson(writer, value.qrCodeSVG)
    writer.name("valid_until_text")
    nullableStringAdapter.toJson(writer, value.validUntilText)
    writer.name("valid_until")
    nullableDateTimeAdapter.toJson(writer, value.validUntil)
    writer.name("status")
    nullableStatusAdapter.toJson(writer, value.status)
    writer.name("status_text")
    nullableStringAdapter.toJson(writer, value.statusText)
    writer.name("used")
    nullableBooleanAdapter.toJson(writer, value.used)
    writer.endObject()
  }
}
