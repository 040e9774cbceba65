/*
 * Converts a StepComponent to and from a JSON object with title and items keys. The items array
 * goes through a List adapter whose elements are handled by whatever adapter the Moshi instance
 * has for Item. Missing keys are tracked in a two-bit mask so that the constructor's null defaults
 * can apply.
 */
package ch.altetor.api.json

import ch.altetor.api.json.StepComponent.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StepComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StepComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Util.NO_ANNOTATIONS, "title")

  /**
   * Built with Types.newParameterizedType so the element type Item survives erasure and the items
   * are parsed as Item objects.
   */
  private val nullableListOfItemAdapter: JsonAdapter<List<Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
      Util.NO_ANNOTATIONS, "items")

  @Volatile
  private var constructorRef: Constructor<StepComponent>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StepComponent").append(')') } 

  public override fun fromJson(reader: JsonReader): StepComponent {
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var items: List<Item>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // A mask of ~0x3 means both keys were read, so the constructor is called directly.
    if (mask0 == 0x3.inv()) {
      return StepComponent(
          title = title,
          items = items
      )
    }
    // Example: input {} leaves mask0 = -1, so both bits are set and title and items take their
    // declared default of null. Because that default is null, the result is the same as if both
    // keys had been given as JSON null.
    val localConstructor: Constructor<StepComponent>? = this.constructorRef
    val constructor: Constructor<StepComponent> =
        localConstructor ?: StepComponent::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return constructor.newInstance(title, items, mask0, null)
  }

  /**
   * Only title and items are written; layout is left out, and a null component throws.
   */
  public override fun toJson(writer: JsonWriter, value_: StepComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
