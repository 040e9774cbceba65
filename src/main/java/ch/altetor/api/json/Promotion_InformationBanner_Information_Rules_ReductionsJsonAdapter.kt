/*
 * Converts Promotion.InformationBanner.Information.Rules.Reductions to and from a JSON object with
 * the two string keys quantity and benefit. fromJson clears one mask bit per key it reads and
 * chooses between the primary constructor and a cached reflective constructor that supplies
 * defaults for absent keys. toJson writes both keys in order through a single string adapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ReflectUtils

@Suppress("ClassName", "unused")
public class
    `Promotion_InformationBanner_Information_Rules_ReductionsJsonAdapter`(moshi: Moshi) :
    JsonAdapter<Promotion.InformationBanner.Information.Rules.Reductions>() {
  // The list order gives quantity position 0 and benefit position 1 in the when block.
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "benefit")

  // Both fields are read and written through this one adapter.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "quantity")

  // Filled on the first object that lacks a key; later partial objects reuse it.
  @Volatile
  private var constructorRef: Constructor<Promotion.InformationBanner.Information.Rules.Reductions>? =
      null

  public override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("Promotion.InformationBanner.Information.Rules.Reductions").append(')')
      }

  public override
      fun fromJson(reader: JsonReader): Promotion.InformationBanner.Information.Rules.Reductions? {
    reader.beginObject()
    var quantity: String? = null
    var benefit: String? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // A name outside options yields -1 and is skipped with its value. If a key repeats, the last
      // value wins.
      when (reader.selectName(options)) {
        0 -> {
          quantity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          benefit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields present: primary constructor; otherwise the default-arguments constructor fills in the missing ones
    if (mask0 == -4) {
      // Both bits cleared gives -1 & ~1 & ~2 = -4.
      return Promotion.InformationBanner.Information.Rules.Reductions(
          quantity = quantity,
          benefit = benefit
      )
    } else {
      // Example: only benefit present gives -1 & ~2 = -3. Bit 1 stays set, so quantity gets its
      // default.
      val localConstructor: Constructor<Promotion.InformationBanner.Information.Rules.Reductions> =
          this.constructorRef
          ?: Promotion.InformationBanner.Information.Rules.Reductions::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          ReflectUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter order is quantity, benefit, mask, then null for the marker.
      return localConstructor.newInstance(
          quantity,
          benefit,
          mask0,
          null
      )
    }
  }

  public override
      // A null value throws. Otherwise both keys are written even when their values are null,
      // subject to the writer's null handling.
      fun toJson(writer: JsonWriter, value_: Promotion.InformationBanner.Information.Rules.Reductions?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value_.quantity)

    writer.name("benefit")
    nullableStringAdapter.toJson(writer, value_.benefit)

    writer.endObject()
  }
}
