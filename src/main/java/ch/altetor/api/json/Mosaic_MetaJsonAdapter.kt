/*
 * Converts the mosaic metadata object to and from JSON, with mosaic_cards read through a
 * list-of-MarketingCard adapter and dark_mode through a nullable Boolean adapter. fromJson tracks
 * only whether dark_mode appeared, because darkMode is the one parameter with a default. When it
 * appeared, Meta is built directly; otherwise a cached reflective constructor receives the mask so
 * darkMode takes its default.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Mosaic_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Mosaic.Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mosaic_cards", "dark_mode")

  private val nullableListOfMarketingCardAdapter: JsonAdapter<List<MarketingCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MarketingCard::class.java), emptySet(), "marketingCards")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "darkMode")

  /**
   * Cached on first use; concurrent first calls may each look it up, and both store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Mosaic.Meta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Mosaic.Meta)"

  override fun fromJson(reader: JsonReader): Mosaic.Meta {
    var marketingCards: List<MarketingCard>? = null
    var darkMode: Boolean? = null
    // Bit 0 is never cleared, because marketingCards has no default and is passed through as read.
    // The constructor only looks at the bits of defaulted parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> marketingCards = nullableListOfMarketingCardAdapter.fromJson(reader)
        1 -> {
          darkMode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"mosaic_cards":[]} leaves mask0 at -1, so the reflective path runs and darkMode
    // gets its default. {"dark_mode":null} clears bit 1 and builds directly with null.
    return if (mask0 == 0xfffffffd.toInt()) {
      Mosaic.Meta(
          marketingCards = marketingCards,
          darkMode = darkMode
      )
    } else {
      val localConstructor: Constructor<Mosaic.Meta> = this.constructorRef ?:
          Mosaic.Meta::class.java.getDeclaredConstructor(
              List::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@Mosaic_MetaJsonAdapter.constructorRef = this }
      localConstructor.newInstance(
          marketingCards,
          darkMode,
          mask0,
          null
      )
    }
  }

  /**
   * Both names are always written; null values follow the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Mosaic.Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mosaic_cards")
    nullableListOfMarketingCardAdapter.toJson(writer, value_.marketingCards)
    writer.name("dark_mode")
    nullableBooleanAdapter.toJson(writer, value_.darkMode)
    writer.endObject()
  }
}
