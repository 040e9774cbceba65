/*
 * Converts Conversation objects to and from JSON, handing each value to an adapter obtained from
 * the Moshi instance. Reading walks the object's keys once, stores each value and clears a bit in
 * mask0 for every key seen. If all keys appeared, the constructor is called directly; otherwise
 * the Kotlin defaults constructor is looked up reflectively once, cached, and given the mask so
 * absent fields take their declared defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ConversationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Conversation>() {
  @Volatile
  private var constructorRef: Constructor<Conversation>? = null

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
		  "id",
		  "label",
		  "title",
		  "subtitle",
		  "avatar_url",
		  "is_read",
		  "date")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRead")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
		  moshi.adapter(DateTime::class.java, emptySet(), "whenDate")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("Conversation").append(')')
  }

  override fun fromJson(reader: JsonReader): Conversation {
    var id: String? = null
    var label: String? = null
    var title: String? = null
    var subtitle: String? = null
    var avatarUrl: String? = null
    var isRead: Boolean? = null
    var whenDate: DateTime? = null
    // Bit n stays set while the key at option index n has not been seen; -1 starts with all bits
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognized names give -1; a key repeated in the input simply overwrites the value read
      // earlier.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 as Int).inv()
        }
				1 -> {
					label = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0x2 as Int).inv()
				}
				2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x4 as Int).inv()
        }
        3 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x8 as Int).inv()
        }
        4 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x10 as Int).inv()
        }
        5 -> {
          isRead = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20 as Int).inv()
        }
				6 -> {
					whenDate = nullableDateTimeAdapter.fromJson(reader)
					mask0 = mask0 and (0x40 as Int).inv()
				}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the low seven bits cleared, so this holds only when all seven keys appeared,
    // and a JSON null still counts as present. Example: a body with only id and title leaves mask0
    // at 0xfffffffa and takes the reflective branch.
    if (mask0 == (0xffffff80).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Conversation(
          id = id,
          label = label,
          title = title,
          subtitle = subtitle,
          avatarUrl = avatarUrl,
          isRead = isRead,
					whenDate = whenDate,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Conversation> =
          this.constructorRef ?:
          Conversation::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
							DateTime::class.java,
              Int::class.javaPrimitiveType,
							DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
			// The set bits in mask0 tell the synthetic constructor which parameters to replace
			// with their declared defaults.
			return localConstructor.newInstance(
					id,
					label,
					title,
					subtitle,
					avatarUrl,
					isRead,
					whenDate,
          mask0,
					/* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Names every property in a fixed order; null values go through the nullable adapters, so
   * whether they appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Conversation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("avatar_url")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("is_read")
    nullableBooleanAdapter.toJson(writer, value_.isRead)
		writer.name("date")
		nullableDateTimeAdapter.toJson(writer, value_.whenDate)
    writer.endObject()
  }
}
