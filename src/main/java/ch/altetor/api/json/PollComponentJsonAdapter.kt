/*
 * Converts PollComponent objects to and from JSON objects with Moshi, mapping snake_case keys such
 * as max_opinions_per_user onto eleven constructor parameters. fromJson accepts the keys in any
 * order and hands each value to a nullable adapter built once from the Moshi instance. It also
 * records in a bitmask which keys appeared. When every key appeared, the constructor is called
 * directly. Otherwise the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef, and given the mask so that absent parameters take their declared defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import org.joda.time.DateTime

class PollComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PollComponent>() {
  /**
   * The key order must match the branch indexes in fromJson, because selectName returns the
   * position of the matched key, or -1 for any key not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "kind", "max_opinions_per_user",
      "allow_add_opinions", "show_opinions", "start_at", "stop_at", "winners_by_ranking",
      "is_piqasso_context", "items")

  /**
   * One String adapter serves both id and title; the Boolean adapter below is likewise shared by
   * all four flag keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableKindAdapter: JsonAdapter<PollComponent.Kind?> =
      moshi.adapter(PollComponent.Kind::class.java, emptySet(), "kind")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxOpinions")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowAddOpinion")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
      moshi.adapter(DateTime::class.java, emptySet(), "startAt")

  private val nullableListOfItemAdapter: JsonAdapter<List<PollComponent.Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PollComponent.Item::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<PollComponent>? = null

  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PollComponent").append(')') }

  override fun fromJson(reader: JsonReader): PollComponent {
    var id: String? = null
    var title: String? = null
    var kind: PollComponent.Kind? = null
    var maxOpinions: Int? = null
    var allowAddOpinion: Boolean? = null
    var showOpinions: Boolean? = null
    var startAt: DateTime? = null
    var stopAt: DateTime? = null
    var winnersByRanking: Boolean? = null
    var isPiqassoContext: Boolean? = null
    var items: List<PollComponent.Item>? = null
    // Starts with all 32 bits set, and reading key number n clears bit n. After the loop, any set
    // bit among the low eleven marks a parameter that was absent from the JSON.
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
          // The bit is cleared even when the JSON value is null, so an explicit null reaches the
          // constructor instead of being replaced by the parameter's default. A repeated key
          // overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          kind = nullableKindAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          maxOpinions = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          allowAddOpinion = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showOpinions = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          stopAt = nullableDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          winnersByRanking = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isPiqassoContext = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // With all eleven keys present, bits 0 through 10 are cleared and mask0 equals 0xfffff800. If
    // only id and items arrive, only bits 0 and 10 clear, giving 0xfffffbfe, and the reflective
    // path runs.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters were present, invoke the constructor directly.
      return PollComponent(
        id = id,
        title = title,
        kind = kind,
        maxOpinions = maxOpinions,
        allowAddOpinion = allowAddOpinion,
        showOpinions = showOpinions,
        startAt = startAt,
        stopAt = stopAt,
        winnersByRanking = winnersByRanking,
        isPiqassoContext = isPiqassoContext,
        items = items
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PollComponent> =
          this.constructorRef ?:
          PollComponent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          PollComponent.Kind::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, DateTime::class.java, DateTime::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // The arguments follow the parameter types passed to getDeclaredConstructor, then the mask,
      // then null for the marker. The defaults constructor uses the declared default wherever a
      // mask bit is set, so in the 0xfffffbfe example only id and items keep the values read.
      return localConstructor.newInstance(
        /* id = */ id,
        /* title = */ title,
        /* kind = */ kind,
        /* maxOpinions = */ maxOpinions,
        /* allowAddOpinion = */ allowAddOpinion,
        /* showOpinions = */ showOpinions,
        /* startAt = */ startAt,
        /* stopAt = */ stopAt,
        /* winnersByRanking = */ winnersByRanking,
        /* isPiqassoContext = */ isPiqassoContext,
        /* items = */ items,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
      )
    }
  }

  /**
   * Writes every property under the same key that options lists. A null value_ throws instead of
   * producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PollComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("kind")
    nullableKindAdapter.toJson(writer, value_.kind)
    writer.name("max_opinions_per_user")
    nullableIntAdapter.toJson(writer, value_.maxOpinions)
    writer.name("allow_add_opinions")
    nullableBooleanAdapter.toJson(writer, value_.allowAddOpinion)
    writer.name("show_opinions")
    nullableBooleanAdapter.toJson(writer, value_.showOpinions)
    writer.name("start_at")
    nullableDateTimeAdapter.toJson(writer, value_.startAt)
    writer.name("stop_at")
    nullableDateTimeAdapter.toJson(writer, value_.stopAt)
    writer.name("winners_by_ranking")
    nullableBooleanAdapter.toJson(writer, value_.winnersByRanking)
    writer.name("is_piqasso_context")
    nullableBooleanAdapter.toJson(writer, value_.isPiqassoContext)
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
