/*
 * Converts Announcement values to and from JSON objects with nine keys for Moshi, using one String
 * and one DateTime adapter. fromJson clears one bit of an int mask for each known key it reads and
 * skips unknown keys. A full read uses the plain constructor; a partial read uses a cached,
 * reflectively found constructor that fills absent keys with their defaults. Options order, branch
 * index, bit position and reflective parameter order must stay aligned.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.internal.Util

class AnnouncementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Announcement>() {
  /**
   * selectName returns the index in this list, which picks the branch and the bit; for example
   * push_topic_id is index 8 and bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "start_at", "stop_at", "website_identifier", "website_name", "announcement_image_url",
      "push_topic_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Both start_at and stop_at go through this one adapter, so the JSON form of a DateTime depends
   * on what Moshi resolves for that type.
   */
  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "startAt")

  @Volatile
  private var constructorRef: Constructor<Announcement>? = null

  /**
   * A repeated key keeps its last value. An explicit JSON null still clears the bit, but every
   * default is null, so the result is the same.
   */
  override fun fromJson(reader: JsonReader): Announcement {
    // One bit per field; a bit is cleared once its field was read, the rest take their defaults
    var counter = -1
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var startAt: DateTime? = null
    var stopAt: DateTime? = null
    var websiteIdentifier: String? = null
    var websiteName: String? = null
    var announcementImageUrl: String? = null
    var pushTopicId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are dropped without touching the mask.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11111110.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11111101.toInt()
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11111011.toInt()
        }
        3 -> {
          startAt = nullableDateTimeAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11110111.toInt()
        }
        4 -> {
          stopAt = nullableDateTimeAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11101111.toInt()
        }
        5 -> {
          websiteIdentifier = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_11011111.toInt()
        }
        6 -> {
          websiteName = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_10111111.toInt()
        }
        7 -> {
          announcementImageUrl = nullableStringAdapter.fromJson(reader)
          counter = counter and 0b11111111_11111111_11111111_01111111.toInt()
        }
        8 -> {
          pushTopicId = nullableStringAdapter.fromJson(reader)
          // Worked example: after reading only id and push_topic_id, counter is -1 with bits 0 and
          // 8 cleared.
          counter = counter and 0b11111111_11111111_11111110_11111111.toInt()
        }
      }
    }
    reader.endObject()

    // Every field was present: no defaults needed
    if (counter == 0b11111111_11111111_11111110_00000000.toInt()) {
      // Reached only when bits 0 to 8 are all zero, that is, when counter equals 0xFFFFFE00.
      return Announcement(
          id,
          title,
          content,
          startAt,
          stopAt,
          websiteIdentifier,
          websiteName,
          announcementImageUrl,
          pushTopicId)
    }

    // The set bits of counter mark the parameters that take their default. Example: JSON with only
    // title clears bit 1, so the eight other parameters become null.
    var constructor = constructorRef
    if (constructor == null) {
      // Nine property types, then the int mask and the marker type. A changed Announcement
      // constructor makes this lookup throw NoSuchMethodException.
      constructor = Announcement::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, DateTime::class.java, DateTime::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
    }
    return constructor.newInstance(
        id,
        title,
        content,
        startAt,
        stopAt,
        websiteIdentifier,
        websiteName,
        announcementImageUrl,
        pushTopicId,
        counter,
        null)
  }

  /**
   * Writes all nine keys in options order. Whether null properties show up as JSON null depends on
   * the writer's serializeNulls setting. A null Announcement throws unless the adapter is wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Announcement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)

    writer.name("start_at")
    nullableDateTimeAdapter.toJson(writer, value_.startAt)

    writer.name("stop_at")
    nullableDateTimeAdapter.toJson(writer, value_.stopAt)

    writer.name("website_identifier")
    nullableStringAdapter.toJson(writer, value_.websiteIdentifier)

    writer.name("website_name")
    nullableStringAdapter.toJson(writer, value_.websiteName)

    writer.name("announcement_image_url")
    nullableStringAdapter.toJson(writer, value_.announcementImageUrl)

    writer.name("push_topic_id")
    nullableStringAdapter.toJson(writer, value_.pushTopicId)

    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of the label.
   */
  override fun toString(): String = buildString(capacity = 34) {
      append("GeneratedJsonAdapter(").append("Announcement").append(')') }
}
