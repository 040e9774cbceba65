/*
 * Reads and writes StepComponent.Item, the element type of a step's items list, as a JSON object
 * with title, text, image_urls and position. Each value is parsed by a delegate from the Moshi
 * instance, with image_urls becoming a MediaUrls. A four-bit mask of absent keys decides between
 * direct construction and the reflective default-argument constructor.
 */
package ch.altetor.api.json

import ch.altetor.api.json.StepComponent.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class StepComponent_ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "image_urls",
      "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Util.NO_ANNOTATIONS, "title")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> = moshi.adapter(MediaUrls::class.java,
      Util.NO_ANNOTATIONS, "imageUrl")

  /**
   * Uses the boxed Integer type so that a JSON null for position yields null instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      Util.NO_ANNOTATIONS, "position")

  @Volatile
  private var constructorRef: Constructor<Item>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StepComponent.Item").append(')') } 

  public override fun fromJson(reader: JsonReader): Item {
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var text: String? = null
    var imageUrl: MediaUrls? = null
    var position: Int? = null
    // Unrecognised keys are skipped with their values, and if a key repeats, its last value wins.
    // Reading a key clears its bit: title 0x1, text 0x2, image_urls 0x4 and position 0x8.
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
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          imageUrl = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xf.inv()) {
      return Item(
        title = title,
        text = text,
        imageUrl = imageUrl,
        position = position
      )
    }
    // Example: {"title":"A","position":2} clears bits 0x1 and 0x8, leaving mask0 = ~0x9, so text
    // and imageUrl take their null defaults. Position is matched as a boxed Integer because the
    // property is nullable, while the mask is a primitive int. The constructor found here is kept
    // in constructorRef, so later partial objects reuse it.
    val localConstructor: Constructor<Item>? = this.constructorRef
    val constructor: Constructor<Item> =
        localConstructor ?: Item::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, MediaUrls::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(title, text, imageUrl, position, mask0, null)
  }

  /**
   * Writes all four keys in option order; a null item throws instead of being written as null.
   */
  public override fun toJson(writer: JsonWriter, value_: Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value_.imageUrl)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
