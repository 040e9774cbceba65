/*
 * Reads and writes Timeline as a JSON object with "title", "image_urls" and "events", handing each
 * value to a nullable adapter from Moshi for String, MediaUrls or a List of Timeline.Event.
 * fromJson uses three mask bits to track which keys were seen, and any unseen key sends
 * construction through the cached reflective defaults constructor. toJson emits the three keys in
 * options order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TimelineJsonAdapter(moshi: Moshi) : JsonAdapter<Timeline>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "image_urls", "events")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

  /**
   * Types.newParameterizedType builds the List<Timeline.Event> type, so Moshi returns a list
   * adapter that decodes each element as an Event rather than as an untyped map.
   */
  private val nullableListOfEventAdapter: JsonAdapter<List<Timeline.Event>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Timeline.Event::class.java), emptySet(),
          "events")

  /**
   * Filled on the first object that lacks a key. Two threads may both look it up, and the later
   * write only replaces an equivalent reference.
   */
  @Volatile
  private var constructorRef: Constructor<Timeline>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Timeline").append(')')
  }

  override fun fromJson(reader: JsonReader): Timeline {
    var title: String? = null
    var imageUrls: MediaUrls? = null
    var events: List<Timeline.Event>? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          events = nullableListOfEventAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, so all keys were present. For example,
    // JSON with only "events" leaves the mask at 0xfffffffb, and the reflective call gets defaults
    // for title and imageUrls.
    return if (mask0 == 0xfffffff8.toInt()) {
      Timeline(
        title = title,
        imageUrls = imageUrls,
        events = events
      )
    } else {
      // The extra Int carries the mask, and the trailing marker parameter only sets this synthetic
      // constructor apart; null is passed for it.
      val localConstructor: Constructor<Timeline> = this.constructorRef ?:
          Timeline::class.java.getDeclaredConstructor(
              String::class.java,
              MediaUrls::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor.newInstance(
          title,
          imageUrls,
          events,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Timeline?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, value_.imageUrls)
    writer.name("events")
    nullableListOfEventAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
