/*
 * Maps Timeline.Event to and from a JSON object with eight keys: seven strings share one nullable
 * String adapter, and "active" uses a nullable boxed Boolean adapter. fromJson reads keys in any
 * order, skips unknown ones and clears one mask bit per recognised key. Which constructor it calls
 * then depends on whether all eight bits were cleared. toJson writes all eight names in options
 * order, and whether null values appear is left to the writer's settings.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Timeline_EventJsonAdapter(moshi: Moshi) : JsonAdapter<Timeline.Event>() {

  /**
   * Positions 0 to 7 here give the branch numbers in fromJson and the mask bits 0x01 through 0x80,
   * so inserting a key means shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "icon_svg", "description",
      "date", "active", "action_text", "action_identifier", "action_link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * javaObjectType asks for java.lang.Boolean, so a JSON null maps to a null active instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  @Volatile
  private var constructorRef: Constructor<Timeline.Event>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Timeline.Event").append(')')
  }

  override fun fromJson(reader: JsonReader): Timeline.Event {
    var text: String? = null
    var iconSvg: String? = null
    var description: String? = null
    var date: String? = null
    var active: Boolean? = null
    var actionText: String? = null
    var actionIdentifier: String? = null
    var actionLink: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and its value is skipped whole, nested objects included. A
      // repeated key overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          iconSvg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          date = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          active = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          actionText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          actionIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x40.inv())
        }
        7 -> {
          actionLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x80.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0x01 to 0x80 were all cleared. With only "text" and "active" present,
    // the mask is 0xffffffee, so the other six properties fall back to their null defaults through
    // the reflective constructor.
    return if (mask0 == 0xffffff00.toInt()) {
      Timeline.Event(
        text = text,
        iconSvg = iconSvg,
        description = description,
        date = date,
        active = active,
        actionText = actionText,
        actionIdentifier = actionIdentifier,
        actionLink = actionLink
      )
    } else {
      // The parameter types must match the Event constructor exactly, with Boolean as the object
      // type, followed by the mask Int and the marker. A mismatch fails at the first object that
      // lacks a key, not when the adapter is created.
      val localConstructor: Constructor<Timeline.Event> = this.constructorRef ?:
          Timeline.Event::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor.newInstance(
          text,
          iconSvg,
          description,
          date,
          active,
          actionText,
          actionIdentifier,
          actionLink,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Timeline.Event?) {
    // Only non-null values are accepted here; wrapping the adapter with nullSafe turns a null into
    // a JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("icon_svg")
    nullableStringAdapter.toJson(writer, value_.iconSvg)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    writer.name("action_text")
    nullableStringAdapter.toJson(writer, value_.actionText)
    writer.name("action_identifier")
    nullableStringAdapter.toJson(writer, value_.actionIdentifier)
    writer.name("action_link")
    nullableStringAdapter.toJson(writer, value_.actionLink)
    writer.endObject()
  }
}
