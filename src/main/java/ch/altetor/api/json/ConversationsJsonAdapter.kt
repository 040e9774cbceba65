/*
 * Reads and writes the paged Conversations wrapper, passing the list to a List<Conversation>
 * adapter and meta to the Meta adapter, both obtained from Moshi. Only conversations has a
 * default, so it alone gets a bit in mask0; meta must be present and non-null or reading throws.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ConversationsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Conversations>() {
  @Volatile
  private var constructorRef: Constructor<Conversations>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(
      "conversations",
      "meta")

  /**
   * Built for the parameterized type List<Conversation>, so each element is parsed by whatever
   * adapter Moshi resolves for Conversation.
   */
  private val nullableListOfConversationAdapter: JsonAdapter<List<Conversation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java),
					emptySet(), "conversations")

  private val metaAdapter: JsonAdapter<Conversations.Meta> =
      moshi.adapter(Conversations.Meta::class.java, emptySet(), "meta")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("Conversations").append(')')
  }

  override fun fromJson(reader: JsonReader): Conversations {
    var conversations: List<Conversation>? = null
    // Meta has no default value, so it gets no mask bit and is checked for presence after the loop
    // instead.
    var meta: Conversations.Meta? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
	      0 -> {
		      conversations = nullableListOfConversationAdapter.fromJson(reader)
		      mask0 = mask0 and (0x1 as Int).inv()
	      }
				1 -> {
					meta = metaAdapter.fromJson(reader)
					// An explicit JSON null for meta is rejected here, while a missing meta key is
					// caught after endObject.
					if (meta == null) {
						throw Util.unexpectedNull("meta", "meta", reader)
					}
				}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 is cleared, that is, the conversations key was seen, even if its
    // value was null.
    if (mask0 == (0xfffffffe).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
			if (meta == null) {
				throw Util.missingProperty("meta", "meta", reader)
			}
      return Conversations(
	      conversations = conversations,
				meta = meta,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Conversations> =
          this.constructorRef ?:
          Conversations::class.java.getDeclaredConstructor(
              List::class.java,
							Conversations.Meta::class.java,
              Int::class.javaPrimitiveType,
							DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
			// Reached when conversations is absent; bit 0 still set makes the constructor default
			// the list to null, and meta is checked again since it may never have been read.
			return localConstructor.newInstance(
					conversations,
					meta ?: throw Util.missingProperty("meta", "meta", reader),
          mask0,
					/* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Conversations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversations")
    nullableListOfConversationAdapter.toJson(writer, value_.conversations)
		writer.name("meta")
		metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
