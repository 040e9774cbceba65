/*
 * Converts PushTopicKind to and from JSON objects keyed name, identifier and push_topics. fromJson
 * matches keys against the options table, passes each value to the string or list adapter, and
 * records in a bitmask which keys appeared. With all three present it calls the primary
 * constructor; otherwise it uses a reflective defaults constructor, cached after the first lookup.
 * toJson writes the three keys in fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushTopicKindJsonAdapter(moshi: Moshi) : JsonAdapter<PushTopicKind>() {
  /**
   * Key order sets the indexes 0, 1 and 2 that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "identifier", "push_topics")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfPushTopicAdapter: JsonAdapter<List<PushTopic>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PushTopic::class.java), emptySet(), "pushTopics")

  @Volatile
  private var constructorRef: Constructor<PushTopicKind>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(")
      append("PushTopicKind")
      append(')')
  }

  override fun fromJson(reader: JsonReader): PushTopicKind? {
    var name: String? = null
    var identifier: String? = null
    var pushTopics: List<PushTopic>? = null
    // Starts with all bits set; each key seen clears its bit (name bit 0, identifier bit 1,
    // push_topics bit 2), even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their value so the reader stays on the next
          // name; a repeated known key overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pushTopics = nullableListOfPushTopicAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: only name present leaves 0xfffffffe, so the defaults constructor runs and the set
    // bits 1 and 2 make it default identifier and pushTopics.
    if (mask0 == 0xfffffff8.toInt()) {
      return PushTopicKind(name, identifier, pushTopics)
    } else {
      // Some properties were absent: let the defaults constructor fill them in.
      val localConstructor: Constructor<PushTopicKind> = this.constructorRef ?:
          PushTopicKind::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(name, identifier, pushTopics, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushTopicKind?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("push_topics")
    nullableListOfPushTopicAdapter.toJson(writer, value_.pushTopics)
    writer.endObject()
  }
}
