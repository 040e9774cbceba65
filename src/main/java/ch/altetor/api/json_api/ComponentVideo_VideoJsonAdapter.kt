/*
 * Reads and writes ComponentVideo.Video as a JSON object through Moshi. fromJson matches each name
 * by its index in options, stores the value and clears that field's bit in mask. toJson writes all
 * seven names in a fixed order. When every field was read, the primary constructor runs; otherwise
 * a reflective constructor that receives the mask fills the absent fields with the class defaults.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class ComponentVideo_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentVideo.Video>() {

  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on these
   * positions staying in order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider",
      "identifier", "url", "iframe_url", "thumbnail_url", "thumbnail_ratio",
      "source_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "provider")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "thumbnailRatio")

  /**
   * Volatile lets a constructor found by one thread be seen by the others, so the reflective
   * lookup is normally done only once.
   */
  @Volatile
  private var constructorRef: Constructor<ComponentVideo.Video>? = null


  override fun fromJson(reader: JsonReader): ComponentVideo.Video { reader.run {
    beginObject()
    var provider: String? = null
    var identifier: String? = null
    var url: String? = null
    var _iFrameUrl: String? = null
    var thumbnailUrl: String? = null
    var thumbnailRatio: Float? = null
    var sourceUrl: String? = null
    // Bit i stands for field i, and a set bit means the field is absent. Each read clears its bit,
    // so an explicit JSON null still counts as present.
    var mask = -1
    while (hasNext()) {
      when (selectName(options)) {

        0 -> {
          provider = nullableStringAdapter.fromJson(this)
          mask = mask and 1.inv()
        }
        1 -> {
          identifier = nullableStringAdapter.fromJson(this)
          mask = mask and 2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(this)
          mask = mask and 4.inv()
        }
        3 -> {
          _iFrameUrl = nullableStringAdapter.fromJson(this)
          mask = mask and 8.inv()
        }
        4 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(this)
          mask = mask and 16.inv()
        }
        5 -> {
          thumbnailRatio = nullableFloatAdapter.fromJson(this)
          mask = mask and 32.inv()
        }
        6 -> {
          sourceUrl = nullableStringAdapter.fromJson(this)
          mask = mask and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // 0xffffff80 has its low seven bits clear, which happens only when all seven fields were read.
    // If only "url" is missing, mask ends as 0xffffff84 and the reflective path runs.
    if (mask == 0xffffff80.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ComponentVideo.Video(
          provider = provider,
          identifier = identifier,
          url = url,
          _iFrameUrl = _iFrameUrl,
          thumbnailUrl = thumbnailUrl,
          thumbnailRatio = thumbnailRatio,
          sourceUrl = sourceUrl)
    } else {
      // The default-argument constructor takes the seven fields, the mask and a marker; each bit
      // still set tells it to use that parameter's declared default instead of the passed null.
      var localConstructorRef = this@ComponentVideo_VideoJsonAdapter.constructorRef
      if (localConstructorRef == null) {
        @Suppress("UNCHECKED_CAST")
        localConstructorRef = ComponentVideo.Video::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            java.lang.Float::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this@ComponentVideo_VideoJsonAdapter.constructorRef = it }
      }
      return localConstructorRef.newInstance(
          provider, identifier, url, _iFrameUrl, thumbnailUrl,
          thumbnailRatio, sourceUrl, mask, null)
    }
  } }

  override fun toJson(writer: JsonWriter, value_: ComponentVideo.Video?): Unit = writer.run {
    // A null value must be handled by a nullSafe() wrapper before reaching this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    // Names are written even for null values; whether a null pair is emitted depends on the
    // writer's serializeNulls setting.
    name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    name("iframe_url")
    nullableStringAdapter.toJson(writer, value_._iFrameUrl)
    name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    name("thumbnail_ratio")
    nullableFloatAdapter.toJson(writer, value_.thumbnailRatio)
    name("source_url")
    nullableStringAdapter.toJson(writer, value_.sourceUrl)
    endObject()
  }

  override fun toString(): String =
      buildString(42) {
        append("GeneratedJsonAdapter(").append("ComponentVideo.Video").append(')')
      }
}
