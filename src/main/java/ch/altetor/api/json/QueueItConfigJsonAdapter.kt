/*
 * Reads and writes QueueItConfig as a JSON object keyed queue_domain, event_id and redirect_url.
 * All three values go through one nullable string adapter. fromJson tracks seen keys in a bitmask
 * and picks the primary constructor when all appear, else a cached defaults constructor; toJson
 * writes every key in fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueueItConfigJsonAdapter(moshi: Moshi) : JsonAdapter<QueueItConfig>() {
  /**
   * The position in this list is what selectName returns; -1 means an unknown key, which fromJson
   * skips with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("queue_domain", "event_id",
      "redirect_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "queueDomain")

  @Volatile
  private var constructorRef: Constructor<QueueItConfig>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(")
      append("QueueItConfig")
      append(')')
  }

  override fun fromJson(reader: JsonReader): QueueItConfig? {
    var queueDomain: String? = null
    var eventId: String? = null
    var redirectUrl: String? = null
    // Bits 0, 1 and 2 are cleared as queue_domain, event_id and redirect_url are read; a later
    // duplicate key overwrites the value but the bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          queueDomain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          eventId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          redirectUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: event_id and redirect_url read but no queue_domain gives 0xfffffff9, bit 0 still
    // set, so queueDomain comes from its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return QueueItConfig(queueDomain, eventId, redirectUrl)
    } else {
      // Some properties were absent: let the defaults constructor fill them in.
      val localConstructor: Constructor<QueueItConfig> = this.constructorRef ?:
          QueueItConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(queueDomain, eventId, redirectUrl, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: QueueItConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("queue_domain")
    nullableStringAdapter.toJson(writer, value_.queueDomain)
    writer.name("event_id")
    nullableStringAdapter.toJson(writer, value_.eventId)
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
