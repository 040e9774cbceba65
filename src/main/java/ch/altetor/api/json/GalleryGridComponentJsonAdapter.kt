/*
 * Converts GalleryGridComponent to and from a JSON object keyed title, per_row_default and images,
 * with each value handled by an adapter taken from Moshi at construction. Reading records in a
 * bitmask which keys appeared, then calls either the primary constructor or a reflectively found
 * one that fills Kotlin defaults for the missing keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class GalleryGridComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryGridComponent>() {
  /**
   * Capacity 42 equals the text length: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GalleryGridComponent").append(')')
  }

  /**
   * Key order fixes the indexes that selectName returns to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "per_row_default",
      "images")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "perRowDefault")

  private val nullableListOfGalleryImageAdapter: JsonAdapter<List<GalleryImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GalleryImage::class.java),
      emptySet(), "images")

  /**
   * Caches the reflective lookup for later reads; concurrent first calls may each look it up, and
   * the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<GalleryGridComponent>? = null

  public override fun fromJson(reader: JsonReader): GalleryGridComponent {
    var title: String? = null
    var perRowDefault: Int? = null
    var images: List<GalleryImage>? = null
    // Every bit starts set; reading a key clears its bit even when its value is JSON null, and a
    // repeated key just overwrites the earlier value.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          perRowDefault = nullableIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          images = nullableListOfGalleryImageAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> reader.apply { skipName(); skipValue() }
      }
    }
    reader.endObject()
    // All three defaulted fields were read, so the primary constructor can be used
    return if (mask == 0xfffffff8.toInt()) {
      GalleryGridComponent(
        title = title,
        perRowDefault = perRowDefault,
        images = images
      )
    } else {
      // Example: with only title present the mask ends at 0xfffffffe, so bits 1 and 2 stay set and
      // this constructor gives perRowDefault and images their defaults; the trailing null fills
      // the marker parameter.
      val localConstructor = constructorRef
          ?: GalleryGridComponent::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it 
          }
      localConstructor.newInstance(
        title,
        perRowDefault,
        images,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, _value: GalleryGridComponent?) {
    if (_value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, _value.title)
    writer.name("per_row_default")
    nullableIntAdapter.toJson(writer, _value.perRowDefault)
    writer.name("images")
    nullableListOfGalleryImageAdapter.toJson(writer, _value.images)
    writer.endObject()
  }
}
