/*
 * Reads and writes Website objects as JSON objects with Moshi. Each snake_case key in the options
 * table maps by its index to one Website property and to one of five delegate adapters built from
 * the Moshi instance. fromJson gathers the values into locals and records in a bitmask which
 * optional keys appeared. It then calls the Website constructor directly, or, when keys were
 * missing, the Kotlin defaults constructor, which it finds by reflection and caches in a volatile
 * field. toJson writes all nineteen keys in the same order as the table.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as AdapterUtils
import java.lang.reflect.Constructor

public class WebsiteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Website>() {
  /**
   * The position i of a name here is what selectName returns and what the when branch in fromJson
   * matches. For i of 1 or more it is also bit i (value 1 shl i) of the mask. A name can therefore
   * only be added or moved together with its branch, the mask constant and the constructor
   * arguments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "domain",
      "identifier", "tracking_id", "logo_url", "negative_logo_url", "pictogram_url",
      "announcement_image_url", "currency", "merchant_id", "kind", "active", "first_offer_date",
      "company", "mosaic_orderable", "show_in_offer_history", "cs_website_categories",
      "matching_universe_id")

  /**
   * This is the non-null String adapter, used only for id; a JSON null for id makes fromJson throw
   * unexpectedNull instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableKindAdapter: JsonAdapter<Website.Kind?> =
      moshi.adapter(Website.Kind::class.java, emptySet(), "kind")

  /**
   * Boolean::class.javaObjectType requests the boxed Boolean type, which is what lets these fields
   * hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  private val nullableListOfCustomerServiceWebsiteCategoryAdapter:
      JsonAdapter<List<CustomerServiceWebsiteCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerServiceWebsiteCategory::class.java), emptySet(), "csWebsiteCategories")

  @Volatile
  private var constructorRef: Constructor<Website>? = null

  /**
   * The capacity 29 is the exact length of GeneratedJsonAdapter(Website): 21 characters of prefix,
   * 7 for the type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Website").append(')') }

  override fun fromJson(reader: JsonReader): Website {
    // The mask starts with every bit set, and each optional key that is read clears its own bit.
    // Bit 0, for id, is never cleared, because id has no branch that touches the mask and is
    // checked separately.
    var mask0 = -1
    reader.beginObject()

    var id: String? = null
    var name: String? = null
    var domain: String? = null
    var identifier: String? = null
    var trackingId: String? = null
    var logoUrl: String? = null
    var logoNegativeUrl: String? = null
    var pictogramUrl: String? = null
    var announcementImageUrl: String? = null
    var currency: String? = null
    var merchantId: String? = null
    var kind: Website.Kind? = null
    var active: Boolean? = null
    var _firstOfferDate: String? = null
    var company: String? = null
    var mosaicOrderable: Boolean? = null
    var showInOfferHistory: Boolean? = null
    var csWebsiteCategories: List<CustomerServiceWebsiteCategory>? = null
    var matchingUniverseId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An id present with a JSON null value fails here at once; an id that is absent is caught
        // only after the object ends, by missingProperty.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw AdapterUtils.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared when the key is present, not when its value is non-null, so an
          // explicit null for name passes null to the constructor in place of the default. A
          // repeated key clears the same bit again, and its later value replaces the earlier one.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          trackingId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          logoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          logoNegativeUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          pictogramUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          announcementImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          merchantId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          kind = nullableKindAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          _firstOfferDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          mosaicOrderable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          showInOfferHistory = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          csWebsiteCategories =
              nullableListOfCustomerServiceWebsiteCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          matchingUniverseId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
      }
    }
    reader.endObject()

    // All optional fields were present: call the primary constructor directly.
    if (mask0 == -524287) {
      // -524287 is the bitwise inverse of 524286: bits 1 through 18 are cleared and bit 0 is still
      // set. This branch therefore runs only when all eighteen optional keys appeared, whatever
      // their values.
      return Website(
          id = id ?: throw AdapterUtils.missingProperty("id", "id", reader),
          name = name,
          domain = domain,
          identifier = identifier,
          trackingId = trackingId,
          logoUrl = logoUrl,
          logoNegativeUrl = logoNegativeUrl,
          pictogramUrl = pictogramUrl,
          announcementImageUrl = announcementImageUrl,
          currency = currency,
          merchantId = merchantId,
          kind = kind,
          active = active,
          _firstOfferDate = _firstOfferDate,
          company = company,
          mosaicOrderable = mosaicOrderable,
          showInOfferHistory = showInOfferHistory,
          csWebsiteCategories = csWebsiteCategories,
          matchingUniverseId = matchingUniverseId
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor, looked up once.
      val localConstructor: Constructor<Website> = this.constructorRef
          ?: Website::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Website.Kind::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, List::class.java, String::class.java, Int::class.javaPrimitiveType,
          AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is the Int argument; a set bit tells the defaults constructor to use the declared
      // default for that parameter, and the final null fills the marker parameter. For example, a
      // body holding only id and name leaves mask0 = -1 and 2.inv() = -3, so every parameter from
      // domain to matchingUniverseId takes its default.
      return localConstructor.newInstance(id ?: throw AdapterUtils.missingProperty("id", "id", reader),
          name, domain, identifier, trackingId, logoUrl, logoNegativeUrl, pictogramUrl,
          announcementImageUrl, currency, merchantId, kind, active, _firstOfferDate, company,
          mosaicOrderable, showInOfferHistory, csWebsiteCategories, matchingUniverseId, mask0,
          null)
    }
  }

  /**
   * Every property is written under its JSON key in the order of the options table, including
   * null-valued ones, whose output then depends on the writer's null handling. A null Website
   * throws, and wrapping the adapter with nullSafe() is the way to accept it.
   */
  override fun toJson(writer: JsonWriter, value_: Website?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("tracking_id")
    nullableStringAdapter.toJson(writer, value_.trackingId)
    writer.name("logo_url")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("negative_logo_url")
    nullableStringAdapter.toJson(writer, value_.logoNegativeUrl)
    writer.name("pictogram_url")
    nullableStringAdapter.toJson(writer, value_.pictogramUrl)
    writer.name("announcement_image_url")
    nullableStringAdapter.toJson(writer, value_.announcementImageUrl)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("merchant_id")
    nullableStringAdapter.toJson(writer, value_.merchantId)
    writer.name("kind")
    nullableKindAdapter.toJson(writer, value_.kind)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    // The property _firstOfferDate is written under first_offer_date, which matches position 13 in
    // the options table.
    writer.name("first_offer_date")
    nullableStringAdapter.toJson(writer, value_._firstOfferDate)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("mosaic_orderable")
    nullableBooleanAdapter.toJson(writer, value_.mosaicOrderable)
    writer.name("show_in_offer_history")
    nullableBooleanAdapter.toJson(writer, value_.showInOfferHistory)
    writer.name("cs_website_categories")
    nullableListOfCustomerServiceWebsiteCategoryAdapter.toJson(writer, value_.csWebsiteCategories)
    writer.name("matching_universe_id")
    nullableStringAdapter.toJson(writer, value_.matchingUniverseId)
    writer.endObject()
  }
}
