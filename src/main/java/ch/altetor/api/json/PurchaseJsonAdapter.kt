/*
 * Converts Purchase to and from JSON objects with Moshi, handing each value to a per-type adapter
 * taken from the Moshi instance at construction. fromJson matches each key against a fixed options
 * table, keeps the value in a local, and clears one bit of a mask per key seen. The mask then
 * picks either the plain constructor or a cached reflective constructor that fills in defaults.
 * toJson writes all fourteen keys in a fixed order, and the cached constructor is the only state
 * kept between calls.
 */
package ch.altetor.api.json

import ch.altetor.api.json.Purchase.Kind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class PurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Purchase>() {

  /**
   * The index order here is what fromJson relies on: selectName returns 0 for "id" through 13 for
   * "active", and each index matches the when branch and mask bit of the same number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reference", "kind",
      "website_name", "website_identifier", "title", "subtitle", "state", "state_text", "icon",
      "image_url", "orders_count", "purchased_at", "active")

  /**
   * One adapter serves all ten String properties, though it is looked up with the name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableKindAdapter: JsonAdapter<Purchase.Kind?> = moshi.adapter(Kind::class.java,
      emptySet(), "kind")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null can be read as null rather than
   * through the primitive int type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ordersCount")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
      DateTime::class.java, emptySet(), "purchasedAt")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "active")

  /**
   * Filled on the first fromJson call that needs defaults; volatile so other threads see the
   * stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Purchase>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Purchase").append(')')
  }

  /**
   * A key repeated in the input keeps its last value, and a key given as JSON null still counts as
   * present and clears its bit.
   */
  override fun fromJson(reader: JsonReader): Purchase {
    // Bits still set mark properties left at their default values
    var i: Int = -1
    reader.beginObject()
    var id: String? = null
    var reference: String? = null
    var kind: Kind? = null
    var websiteName: String? = null
    var websiteIdentifier: String? = null
    var title: String? = null
    var subtitle: String? = null
    var state: String? = null
    var stateText: String? = null
    var icon: String? = null
    var imageUrl: String? = null
    var ordersCount: Int? = null
    var purchasedAt: DateTime? = null
    var active: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          i = i and 1.inv()
        }
        1 -> {
          reference = nullableStringAdapter.fromJson(reader)
          i = i and 2.inv()
        }
        2 -> {
          kind = nullableKindAdapter.fromJson(reader)
          i = i and 4.inv()
        }
        3 -> {
          websiteName = nullableStringAdapter.fromJson(reader)
          i = i and 8.inv()
        }
        4 -> {
          websiteIdentifier = nullableStringAdapter.fromJson(reader)
          i = i and 16.inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          i = i and 32.inv()
        }
        6 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          i = i and 64.inv()
        }
        7 -> {
          state = nullableStringAdapter.fromJson(reader)
          i = i and 128.inv()
        }
        8 -> {
          stateText = nullableStringAdapter.fromJson(reader)
          i = i and 256.inv()
        }
        9 -> {
          icon = nullableStringAdapter.fromJson(reader)
          i = i and 512.inv()
        }
        10 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          i = i and 1024.inv()
        }
        11 -> {
          ordersCount = nullableIntAdapter.fromJson(reader)
          i = i and 2048.inv()
        }
        12 -> {
          purchasedAt = nullableDateTimeAdapter.fromJson(reader)
          i = i and 4096.inv()
        }
        13 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          i = i and 8192.inv()
        }
        -1 -> {
          // selectName returns -1 for an unknown key without consuming it, so both the name and
          // its value must be skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1, all 32 bits set, the 14 keys clear bits 0 through 13; with every key
    // present i equals 0xffffc000 and the values go straight to the constructor.
    if (i == 0xffffc000.toInt()) {
      return Purchase(
          id,
          reference,
          kind,
          websiteName,
          websiteIdentifier,
          title,
          subtitle,
          state,
          stateText,
          icon,
          imageUrl,
          ordersCount,
          purchasedAt,
          active
      )
    }
    // Example: input with only "id" and "kind" clears bits 0 and 2, leaving 0xfffffffa, so this
    // path runs and the set bits tell the constructor which parameters to default.
    var localConstructor: Constructor<Purchase>? = this.constructorRef
    if (localConstructor == null) {
      // Looks up the constructor Kotlin provides for default arguments: the 14 properties, then an
      // int mask and a DefaultConstructorMarker.
      val constructorKotlinFunction = Purchase::class.java.getDeclaredConstructor( String::class.java, String::class.java, Kind::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, DateTime::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorKotlinFunction
      localConstructor = constructorKotlinFunction
    }
    // The trailing null fills the marker parameter, which carries no value.
    return localConstructor.newInstance(id, reference, kind, websiteName, websiteIdentifier, title,
        subtitle, state, stateText, icon, imageUrl, ordersCount, purchasedAt, active, i, null)
  }

  override fun toJson(writer: JsonWriter, value_: Purchase?) {
    // Null properties are passed on to their adapters, but the Purchase itself must not be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, even when its value is null; whether such
    // entries appear is left to the writer and adapters.
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("reference")
    this.nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("kind")
    this.nullableKindAdapter.toJson(writer, value_.kind)
    writer.name("website_name")
    this.nullableStringAdapter.toJson(writer, value_.websiteName)
    writer.name("website_identifier")
    this.nullableStringAdapter.toJson(writer, value_.websiteIdentifier)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("state")
    this.nullableStringAdapter.toJson(writer, value_.state)
    writer.name("state_text")
    this.nullableStringAdapter.toJson(writer, value_.stateText)
    writer.name("icon")
    this.nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("image_url")
    this.nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("orders_count")
    this.nullableIntAdapter.toJson(writer, value_.ordersCount)
    writer.name("purchased_at")
    this.nullableDateTimeAdapter.toJson(writer, value_.purchasedAt)
    writer.name("active")
    this.nullableBooleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }
}
