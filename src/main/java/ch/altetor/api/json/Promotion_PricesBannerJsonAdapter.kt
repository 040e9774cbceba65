/*
 * Converts Promotion.PricesBanner to and from a JSON object with the keys type, labels and values.
 * fromJson reads the known keys and marks each one it sees in a bit mask, then builds the object
 * directly or through a cached reflective constructor that fills defaults for missing keys. toJson
 * writes the three keys in fixed order, using a Promotion.Type adapter and one shared
 * list-of-strings adapter supplied by Moshi.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as ReflectUtils

@Suppress("ClassName", "unused")
public class `Promotion_PricesBannerJsonAdapter`(moshi: Moshi) : JsonAdapter<Promotion.PricesBanner>() {
  /**
   * The when branches in fromJson rely on this order: 0 is type, 1 is labels, 2 is values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "labels", "values")

  /**
   * How unknown type strings are treated is decided by the adapter Moshi supplies for
   * Promotion.Type.
   */
  private val nullableTypeAdapter: JsonAdapter<Promotion.Type?> = moshi.adapter<Promotion.Type?>(
      Promotion.Type::class.java, emptySet(), "type")

  /**
   * labels and values share this adapter and are parsed independently; nothing here compares their
   * sizes.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "labels")

  @Volatile
  private var constructorRef: Constructor<Promotion.PricesBanner>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Promotion.PricesBanner").append(')') }

  public override fun fromJson(reader: JsonReader): Promotion.PricesBanner? {
    reader.beginObject()
    var type: Promotion.Type? = null
    var labels: List<String>? = null
    var values: List<String>? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped with their values. Duplicate keys keep the last
      // value.
      when (reader.selectName(options)) {
        0 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          labels = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          values = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields present: primary constructor; otherwise the default-arguments constructor fills in the missing ones
    if (mask0 == -8) {
      // All three bits cleared from -1 gives -8.
      return Promotion.PricesBanner(
          type = type,
          labels = labels,
          values = values
      )
    } else {
      // Example: type and values present but labels missing gives -1 & ~1 & ~4 = -6. Bit 2 stays
      // set, so labels takes its default.
      val localConstructor: Constructor<Promotion.PricesBanner> = this.constructorRef
          ?: Promotion.PricesBanner::class.java.getDeclaredConstructor(Promotion.Type::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          ReflectUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The field values go in declaration order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          type,
          labels,
          values,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws. Every field is written in key order, including null ones.
   */
  public override fun toJson(writer: JsonWriter, value_: Promotion.PricesBanner?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value_.type)

    writer.name("labels")
    nullableListOfStringAdapter.toJson(writer, value_.labels)

    writer.name("values")
    nullableListOfStringAdapter.toJson(writer, value_.values)

    writer.endObject()
  }
}
