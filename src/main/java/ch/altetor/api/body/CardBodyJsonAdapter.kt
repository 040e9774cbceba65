/*
 * Moshi adapter for CardBody that maps JSON "locale" and "card" to the locale and cardData
 * constructor parameters. The transient card parameter is never read from JSON. Parsing uses a bit
 * mask per constructor parameter. When a field is missing, the cached synthetic defaults
 * constructor fills it with its default. Either constructor path runs CardBody's init block on the
 * resulting map.
 */
package ch.altetor.api.body

import ch.altetor.api.json_api.Card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CardBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CardBody>() {
    private val options = JsonReader.Options.of("locale", "card")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "locale")
    /**
     * Values come back as Moshi's generic types, such as String, Double, Boolean, List or Map.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "cardData")
    @Volatile
    private var constructorRef: Constructor<CardBody>? = null

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("CardBody")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CardBody {
        reader.beginObject()
        var locale: String? = null
        var cardData: Map<String, Any?>? = null
        // Bit positions follow constructor parameters: locale 0, card 1, cardData 2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null here is rejected, because cardData is non-nullable.
                    cardData = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cardData", "card", reader)
                    // Reading "card" fills cardData, the third parameter, so it clears 0x4, not
                    // 0x2.
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa has bits 0 and 2 cleared, meaning locale and cardData were both read. Bit 1
        // for card is never cleared here, and the direct call leaves card at its default.
        if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardBody(
                    locale = locale,
                    cardData = cardData as Map<String, Any?>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    CardBody::class.java.getDeclaredConstructor(String::class.java, Card::class.java, Map::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The null passed for card is ignored because bit 1 stays set. The last null fills the
            // marker parameter.
            return localConstructor.newInstance(
                    locale,
                    null,
                    cardData,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("card")
        // The map, not the Card object, is written under "card".
        mapOfStringNullableAnyAdapter.toJson(writer, value_.cardData)
        writer.endObject()
    }
}
