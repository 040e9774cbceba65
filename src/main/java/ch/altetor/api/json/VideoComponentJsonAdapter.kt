/*
 * Converts between JSON objects and VideoComponent for Moshi. fromJson matches keys in any order
 * against an options table and records in a bitmask which fields appeared. It then calls the
 * primary constructor directly, or calls Kotlin's default-arguments constructor when some fields
 * were missing. toJson names all eight fields in a fixed order. The reflected constructor is
 * cached in a volatile field and reused across calls.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@kotlin.Suppress("DEPRECATION", "UNUSED_PARAMETER")
class VideoComponentJsonAdapter(moshi: Moshi) : JsonAdapter<VideoComponent>() {
  /**
   * The position of each name here is the selectName result handled in fromJson, so reordering
   * this list would also require renumbering the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loop",
      "autoplay", "ratio", "provider", "identifier", "embed_url",
      "thumbnail_url", "thumbnail_ratio")

  /**
   * Nullable adapters turn a JSON null into a Kotlin null instead of failing, and loop and
   * autoplay share this one.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "loop")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "ratio")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "thumbnailRatio")

  /**
   * This is filled lazily on the first default-argument construction. It is volatile so other
   * threads see the cached value, and a race at worst looks the constructor up twice.
   */
  @Volatile
  private var constructorRef: Constructor<VideoComponent>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VideoComponent").append(')')
      }

  override
  fun fromJson(reader: JsonReader): VideoComponent {
      var loop: Boolean? = null
      var autoplay: Boolean? = null
      var ratio: String? = null
      var provider: String? = null
      var identifier: String? = null
      var embedUrl: String? = null
      var thumbnailUrl: String? = null
      var thumbnailRatio: Float? = null

      // Each of the low eight bits stands for one constructor parameter, and a set bit means "use
      // the default". Reading field i clears bit i. For example, if only loop and ratio are
      // present, bits 0 and 2 are cleared, giving 0xfffffffa.
      var mask0: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
              // Unknown keys are skipped together with their values, so extra fields in the
              // payload do not fail parsing.
              reader.skipName()
              reader.skipValue()
          }
          0 -> {
              loop = nullableBooleanAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
              autoplay = nullableBooleanAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
          }
          2 -> {
              ratio = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
          }
          3 -> {
              provider = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
          }
          4 -> {
              identifier = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
          }
          5 -> {
              embedUrl = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffdf.toInt()
          }
          6 -> {
              thumbnailUrl = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffbf.toInt()
          }
          7 -> {
              thumbnailRatio = nullableFloatAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffff7f.toInt()
          }
        }
      }
      reader.endObject()
      // The mask equals 0xffffff00 only when all eight low bits were cleared, meaning every key
      // was present. A key given as JSON null still counts as present and stays null.
      return if (mask0 == 0xffffff00.toInt()) {
          VideoComponent(
              loop = loop,
              autoplay = autoplay,
              ratio = ratio,
              provider = provider,
              identifier = identifier,
              embedUrl = embedUrl,
              thumbnailUrl = thumbnailUrl,
              thumbnailRatio = thumbnailRatio
          )
      } else {
          // Otherwise the synthetic constructor that Kotlin generates for default arguments is
          // looked up by reflection: it takes the eight values, then the Int mask, then a marker
          // parameter.
          val localConstructor = constructorRef
          ?: VideoComponent::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Float::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).apply {
              // The constructor is cached so later partial objects skip the reflective lookup.
              constructorRef = this
          }
          // For each bit still set in mask0, the constructor substitutes that parameter's default
          // (null here) and ignores the value passed. The trailing null fills the marker slot.
          localConstructor.newInstance(
              loop,
              autoplay,
              ratio,
              provider,
              identifier,
              embedUrl,
              thumbnailUrl,
              thumbnailRatio,
              mask0,
              null
          )
      }
  }

  override
  fun toJson(writer: JsonWriter, value_: VideoComponent?) {
    // This adapter accepts only non-null values; callers needing null support must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under their JSON names in declaration order, and layout is never written.
    writer.beginObject()
    writer.name("loop")
    nullableBooleanAdapter.toJson(writer, value_.loop)
    writer.name("autoplay")
    nullableBooleanAdapter.toJson(writer, value_.autoplay)
    writer.name("ratio")
    nullableStringAdapter.toJson(writer, value_.ratio)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("embed_url")
    nullableStringAdapter.toJson(writer, value_.embedUrl)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("thumbnail_ratio")
    nullableFloatAdapter.toJson(writer, value_.thumbnailRatio)
    writer.endObject()
  }
}
