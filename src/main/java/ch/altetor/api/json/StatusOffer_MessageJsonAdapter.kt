/*
 * Turns a StatusOffer.Message into a JSON object and back, mapping keys such as redirect_url and
 * start_at onto its properties. fromJson hands each known key's value to a delegate adapter taken
 * from the Moshi instance and clears one bit per key it sees. The final mask chooses between the
 * plain constructor and a cached reflective one that applies defaults. toJson writes all seven
 * keys in a fixed order.
 */
package ch.altetor.api.json

import ch.altetor.api.json.StatusOffer.Message
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import com.squareup.moshi.internal.Util

public class StatusOffer_MessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message>() {
  /**
   * A name's position in this list is the value selectName returns, so the order must match the
   * when branches in fromJson: title is 0 and id is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "type",
      "redirect_url", "image_url", "start_at", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      Util.NO_ANNOTATIONS, "title")

  private val nullableTypeAdapter: JsonAdapter<Message.Type?> =
      moshi.adapter(Message.Type::class.java, Util.NO_ANNOTATIONS, "type")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, Util.NO_ANNOTATIONS, "startAt")

  @Volatile
  private var constructorRef: Constructor<Message>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StatusOffer.Message").append(')') } 

  public override fun fromJson(reader: JsonReader): Message {
    // All bits start set, and reading a key clears its bit (title 0x1 up to id 0x40), so a bit
    // that is still set marks an absent key.
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var content: String? = null
    var type: Message.Type? = null
    var redirectURl: String? = null
    var imageUrl: String? = null
    var startAt: DateTime? = null
    var id: String? = null
    // Unknown keys are skipped along with their values, and a repeated key overwrites the earlier
    // value. An explicit JSON null still clears the key's bit, so null is passed instead of the
    // declared default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          type = nullableTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          redirectURl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          startAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0x7f.inv()) {
      return Message(
        title = title,
        content = content,
        type = type,
        redirectURl = redirectURl,
        imageUrl = imageUrl,
        startAt = startAt,
        id = id
      )
    }
    // Some key was missing, so the synthetic default-argument constructor is called with the mask.
    // Example: if only title and id are present, mask0 = ~0x41 and bits 0x2 to 0x20 stay set. As a
    // result content, type, redirectURl, imageUrl and startAt take their declared defaults. The
    // reflective lookup is cached in constructorRef, and the trailing null fills the marker
    // parameter.
    val localConstructor: Constructor<Message>? = this.constructorRef
    val constructor: Constructor<Message> =
        localConstructor ?: Message::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Message.Type::class.java, String::class.java, String::class.java,
        DateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return constructor.newInstance(title, content, type, redirectURl, imageUrl, startAt, id,
        mask0, null)
  }

  /**
   * A null message throws. Null properties are still passed to the writer, and its serializeNulls
   * setting decides whether those keys appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectURl)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("start_at")
    nullableDateTimeAdapter.toJson(writer, value_.startAt)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
