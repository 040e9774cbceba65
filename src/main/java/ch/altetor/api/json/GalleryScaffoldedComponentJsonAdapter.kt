/*
 * Converts GalleryScaffoldedComponent to and from a JSON object keyed title and images. Reading
 * clears one mask bit per key found and uses the primary constructor when both appeared, otherwise
 * a reflectively found constructor that fills defaults for the rest; writing always emits both
 * keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class GalleryScaffoldedComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryScaffoldedComponent>() {
  /**
   * Capacity 48 equals the text length: 21 for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GalleryScaffoldedComponent").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "images")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfGalleryImageAdapter: JsonAdapter<List<GalleryImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GalleryImage::class.java),
      emptySet(), "images")

  /**
   * Holds the reflective lookup so only reads missing a key pay for it once.
   */
  @Volatile
  private var constructorRef: Constructor<GalleryScaffoldedComponent>? = null

  public override fun fromJson(reader: JsonReader): GalleryScaffoldedComponent {
    var title: String? = null
    var images: List<GalleryImage>? = null
    // Bits 0 and 1 track title and images; unknown keys are skipped and leave the mask unchanged.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          images = nullableListOfGalleryImageAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> reader.apply { skipName(); skipValue() }
      }
    }
    reader.endObject()
    // Both defaulted fields were read, so the primary constructor can be used
    return if (mask == 0xfffffffc.toInt()) {
      GalleryScaffoldedComponent(
        title = title,
        images = images
      )
    } else {
      val localConstructor = constructorRef
          ?: GalleryScaffoldedComponent::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it 
          }
      localConstructor.newInstance(
        title,
        images,
        mask,
        null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null; a null title or images is handed to the
   * nested adapter as null.
   */
  public override fun toJson(writer: JsonWriter, _value: GalleryScaffoldedComponent?) {
    if (_value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, _value.title)
    writer.name("images")
    nullableListOfGalleryImageAdapter.toJson(writer, _value.images)
    writer.endObject()
  }
}
