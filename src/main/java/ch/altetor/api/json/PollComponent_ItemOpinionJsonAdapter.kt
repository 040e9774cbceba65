/*
 * Converts PollComponent.ItemOpinion to and from a three-key JSON object (id, opinionable_id,
 * kind) with Moshi. fromJson clears one mask bit per key it reads. If all three keys appeared, it
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor, looked up
 * once by reflection and kept in constructorRef, so that absent keys take the declared defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class PollComponent_ItemOpinionJsonAdapter(moshi: Moshi) :
    JsonAdapter<PollComponent.ItemOpinion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "opinionable_id", "kind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableOpinionKindAdapter: JsonAdapter<OpinionKind?> =
      moshi.adapter(OpinionKind::class.java, emptySet(), "kind")

  @Volatile
  private var constructorRef: Constructor<PollComponent.ItemOpinion>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PollComponent.ItemOpinion").append(')') }

  override fun fromJson(reader: JsonReader): PollComponent.ItemOpinion {
    var id: String? = null
    var opinionableId: String? = null
    var kind: OpinionKind? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, which is then passed on as null
          // rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          opinionableId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          kind = nullableOpinionKindAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The three keys clear bits 0 to 2, so a full object gives 0xfffffff8. An object carrying only
    // kind gives 0xfffffffb, and the defaults constructor then supplies id and opinionableId.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters were present, invoke the constructor directly.
      return ch.altetor.api.json.PollComponent.ItemOpinion(
        id = id,
        opinionableId = opinionableId,
        kind = kind
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PollComponent.ItemOpinion> =
          this.constructorRef ?:
          PollComponent.ItemOpinion::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, OpinionKind::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // Set mask bits tell the constructor which of the three arguments to ignore in favour of
      // defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        /* id = */ id,
        /* opinionableId = */ opinionableId,
        /* kind = */ kind,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Writes the keys in options order, so fromJson can read the output back. A null value_ throws
   * rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PollComponent.ItemOpinion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("opinionable_id")
    nullableStringAdapter.toJson(writer, value_.opinionableId)
    writer.name("kind")
    nullableOpinionKindAdapter.toJson(writer, value_.kind)
    writer.endObject()
  }
}
