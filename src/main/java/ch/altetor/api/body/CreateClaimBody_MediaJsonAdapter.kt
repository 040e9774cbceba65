/*
 * Converts CreateClaimBody.Media to and from a JSON object with content and filename keys, both
 * nullable strings. fromJson clears one mask bit per key it reads. If both keys were present it
 * calls the constructor directly; otherwise it uses a reflective constructor cached in
 * constructorRef so that absent fields take their defaults.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CreateClaimBody_MediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateClaimBody.Media>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "filename")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS,
      "content")

  @Volatile
  private var constructorRef: Constructor<CreateClaimBody.Media>? = null

  /**
   * 43 is the exact output length: 21 prefix characters, 21 for the name and 1 bracket.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("CreateClaimBody.Media")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CreateClaimBody.Media {
    var content: String? = null
    var filename: String? = null
    // Bit 0 tracks content and bit 1 tracks filename. A key present with JSON null still clears
    // its bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          filename = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. With only filename present, mask is 0xfffffffe, so
    // the reflective constructor runs and content takes its default.
    return if (mask == 0xfffffffc.toInt()) {
      CreateClaimBody.Media(
        content = content,
        filename = filename
      )
    } else {
      val localConstructor: Constructor<CreateClaimBody.Media> = this.constructorRef ?:
          CreateClaimBody.Media::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(content, filename, mask, /* constructorMarker = */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateClaimBody.Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.endObject()
  }
}
