/*
 * Reads and writes Promotion.InformationBanner.Information as a JSON object with the keys title,
 * description and rules. fromJson records which of the three keys appeared in a bit mask. It then
 * picks the primary constructor or a cached reflective one that applies defaults for the absent
 * keys. toJson emits all three keys in order and hands the nested rules object to the adapter
 * Moshi supplies for Rules.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ReflectUtils

@Suppress("ClassName", "unused")
public class `Promotion_InformationBanner_InformationJsonAdapter`(moshi: Moshi) :
  JsonAdapter<Promotion.InformationBanner.Information>() {
  /**
   * The positions 0, 1 and 2 returned by selectName map to the when branches below, so this order
   * and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "rules")

  /**
   * title and description share this adapter; the name argument is used only for error reporting.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "title")

  private val nullableRulesAdapter: JsonAdapter<Promotion.InformationBanner.Information.Rules?> =
      moshi.adapter<Promotion.InformationBanner.Information.Rules?>(Promotion.InformationBanner.Information.Rules::class.java,
      emptySet(), "rules")

  /**
   * Cached after the first lookup. Objects that carry all three keys never touch it.
   */
  @Volatile
  private var constructorRef: Constructor<Promotion.InformationBanner.Information>? = null

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("Promotion.InformationBanner.Information").append(')')
      }

  public override fun fromJson(reader: JsonReader): Promotion.InformationBanner.Information? {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var rules: Promotion.InformationBanner.Information.Rules? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // An unknown key returns -1 and is skipped with its value. A duplicate key keeps the last
      // value.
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
          // An explicit null for rules clears bit 4 and stores null instead of the default.
          rules = nullableRulesAdapter.fromJson(reader)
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
      return Promotion.InformationBanner.Information(
          title = title,
          description = description,
          rules = rules
      )
    } else {
      // Example: an object with only rules gives -1 & ~4 = -5. Bits 1 and 2 remain set, so title
      // and description take their defaults.
      val localConstructor: Constructor<Promotion.InformationBanner.Information> =
          this.constructorRef ?: Promotion.InformationBanner.Information::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Promotion.InformationBanner.Information.Rules::class.java,
          Int::class.javaPrimitiveType, ReflectUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          description,
          rules,
          mask0,
          null
      )
    }
  }

  public override
      /**
       * A null value throws instead of writing JSON null. The nullSafe wrapper handles nulls
       * before this method is called.
       */
      fun toJson(writer: JsonWriter, value_: Promotion.InformationBanner.Information?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("rules")
    nullableRulesAdapter.toJson(writer, value_.rules)

    writer.endObject()
  }
}
