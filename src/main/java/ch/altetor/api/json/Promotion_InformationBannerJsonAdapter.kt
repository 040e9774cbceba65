/*
 * Converts between JSON objects and Promotion.InformationBanner values under the keys title,
 * description, cta and information. fromJson reads the object once, keeps each known key's value
 * and clears one bit of a presence mask per key. It then builds the result through the primary
 * constructor or through a cached reflective constructor that takes the mask. toJson writes the
 * four keys in a fixed order, delegating the strings and the nested information object to adapters
 * taken from the Moshi instance at construction.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ReflectUtils

@Suppress("ClassName", "unused")
public class `Promotion_InformationBannerJsonAdapter`(moshi: Moshi) :
  JsonAdapter<Promotion.InformationBanner>() {
  /**
   * selectName returns a key's position in this list, so the order must match the when branches in
   * fromJson: 0 is title and 3 is information.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "description", "cta", "information")

  /**
   * One string adapter serves title, description and cta; the third argument only names the field
   * in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "title")

  private val nullableInformationAdapter: JsonAdapter<Promotion.InformationBanner.Information?> =
      moshi.adapter<Promotion.InformationBanner.Information?>(Promotion.InformationBanner.Information::class.java, emptySet(),
      "information")

  /**
   * Holds the reflective default-arguments constructor, looked up on the first object with a
   * missing key and reused afterwards. Concurrent first calls may each look it up, which only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Promotion.InformationBanner>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Promotion.InformationBanner").append(')') }

  public override fun fromJson(reader: JsonReader): Promotion.InformationBanner? {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var cta: String? = null
    var information: Promotion.InformationBanner.Information? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // A key not in options yields -1, and both its name and its value are skipped so the reader
      // stays aligned. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // A key present with JSON null still clears its bit, so the null replaces the
          // constructor default.
          information = nullableInformationAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields present: primary constructor; otherwise the default-arguments constructor fills in the missing ones
    if (mask0 == -16) {
      // Clearing bits 1, 2, 4 and 8 from -1 leaves -16, which means every key was seen.
      return Promotion.InformationBanner(
          title = title,
          description = description,
          cta = cta,
          information = information
      )
    } else {
      // Example: with only title and cta present the mask is -1 & ~1 & ~4 = -6. Bits 2 and 8 stay
      // set, so the constructor uses defaults for description and information.
      val localConstructor: Constructor<Promotion.InformationBanner> = this.constructorRef
          ?: Promotion.InformationBanner::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Promotion.InformationBanner.Information::class.java,
          Int::class.javaPrimitiveType, ReflectUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the constructor's parameter order, then the mask, then null for the
      // marker parameter.
      return localConstructor.newInstance(
          title,
          description,
          cta,
          information,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field even when it is null. Whether a null name appears in the output depends on
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Promotion.InformationBanner?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)

    writer.name("information")
    nullableInformationAdapter.toJson(writer, value_.information)

    writer.endObject()
  }
}
