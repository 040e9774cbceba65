/*
 * Maps Promotion.InformationBanner.Information.Rules to and from a JSON object. The property
 * reductions travels under the JSON key content, in both directions. fromJson tracks the keys it
 * sees in a bit mask and uses the primary constructor only when all three are present. Otherwise
 * it uses a cached reflective constructor that fills defaults. toJson writes title, description
 * and content in that order.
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
public class `Promotion_InformationBanner_Information_RulesJsonAdapter`(moshi: Moshi) :
  JsonAdapter<Promotion.InformationBanner.Information.Rules>() {
  /**
   * The third key is content, not reductions; its value at position 2 is stored in the reductions
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "title")

  /**
   * The adapter is built for the parameterized type List of Reductions, so each element is parsed
   * by the adapter Moshi supplies for Reductions. The name reductions only labels errors.
   */
  private val
      nullableListOfReductionsAdapter:
      JsonAdapter<List<Promotion.InformationBanner.Information.Rules.Reductions>?> =
      moshi.adapter<List<Promotion.InformationBanner.Information.Rules.Reductions>?>(Types.newParameterizedType(List::class.java,
      Promotion.InformationBanner.Information.Rules.Reductions::class.java), emptySet(), "reductions")

  @Volatile
  private var constructorRef: Constructor<Promotion.InformationBanner.Information.Rules>? = null

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("Promotion.InformationBanner.Information.Rules").append(')') }

  public override
      fun fromJson(reader: JsonReader): Promotion.InformationBanner.Information.Rules? {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var reductions: List<Promotion.InformationBanner.Information.Rules.Reductions>? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // Unmatched keys return -1 and are skipped together with their values.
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
          // An empty JSON array gives an empty list and JSON null gives null. Both clear bit 4 and
          // so override the default.
          reductions = nullableListOfReductionsAdapter.fromJson(reader)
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
      // Reached when the mask is -1 & ~1 & ~2 & ~4 = -8.
      return Promotion.InformationBanner.Information.Rules(
          title = title,
          description = description,
          reductions = reductions
      )
    } else {
      // Example: an empty object leaves the mask at -1, so every parameter takes its default
      // through this constructor.
      val localConstructor: Constructor<Promotion.InformationBanner.Information.Rules> =
          this.constructorRef ?: Promotion.InformationBanner.Information.Rules::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          ReflectUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes after the three field values, followed by null for the marker parameter.
      return localConstructor.newInstance(
          title,
          description,
          reductions,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: Promotion.InformationBanner.Information.Rules?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    // Written under content so that the output can be read back by fromJson above.
    writer.name("content")
    nullableListOfReductionsAdapter.toJson(writer, value_.reductions)

    writer.endObject()
  }
}
