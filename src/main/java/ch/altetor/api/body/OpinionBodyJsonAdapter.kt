/*
 * Reads and writes OpinionBody as a JSON object with locale and opinion keys, using Moshi. Writing
 * emits only those two keys, so kind and the opinionable fields reach the JSON only as entries in
 * the opinion map. Reading records in a bit mask which defaulted parameters were absent. If
 * opinion was present, it calls the primary constructor. Otherwise it looks up the synthetic
 * defaults constructor by reflection and caches it. On both paths OpinionBody's init block runs
 * and sets kind to LIKE and both opinionable entries to null, replacing any values read for those
 * keys.
 */
package ch.altetor.api.body

import ch.altetor.api.json.OpinionKind
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import text.ResourceStrings
import java.lang.reflect.Constructor

class OpinionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OpinionBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "opinion")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "locale")
    /**
     * The map's values are untyped, so they come back as Moshi's default JSON types, with every
     * number read as a Double.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), Util.NO_ANNOTATIONS, "opinion")

    /**
     * Cache for the reflected constructor. It is volatile so that a lookup made on one thread is
     * seen by other threads; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OpinionBody>? = null

    override fun toString(): String = ResourceStrings.format(33, "GeneratedJsonAdapter(OpinionBody)", "StringBuilder(capacity).…builderAction).toString()")

    override fun fromJson(reader: JsonReader): OpinionBody {
        reader.beginObject()
        var locale: String? = null
        var opinion: Map<String, Any?>? = null
        // Bit mask of parameters still to be defaulted. It starts with all bits set, and clearing
        // a bit marks that argument as supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw DefaultCtorMarker.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    opinion = mapOfStringNullableAnyAdapter.fromJson(reader)
                    if (opinion == null) {
                        throw DefaultCtorMarker.unexpectedNull("opinion", "opinion", reader)
                    }
                    // Bit 4 (0x10) stands for the fifth constructor parameter, opinion. Clearing
                    // it turns -1 into -17.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -17 means opinion was read, so the primary constructor applies and kind, type and id
        // take their declared defaults.
        return if (mask0 == -17) {
            OpinionBody(
                locale = locale ?: throw DefaultCtorMarker.missingProperty("locale", "locale", reader),
                opinion = opinion as Map<String, Any?>
            )
        } else {
            // Here opinion was absent. The synthetic constructor takes all five parameters, the
            // mask and a marker, and it fills every parameter whose bit is set with its default;
            // for opinion that default is an empty mutable map. The nulls passed for kind, type
            // and id are placeholders: their bits stay set, so defaults replace them.
            val localConstructor = constructorRef ?: OpinionBody::class.java.getDeclaredConstructor(String::class.java, OpinionKind::class.java, String::class.java, String::class.java, Map::class.java, Integer.TYPE, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                locale ?: throw DefaultCtorMarker.missingProperty("locale", "locale", reader),
                null,
                null,
                null,
                opinion,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OpinionBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("opinion")
        // The init block already put the kind and opinionable entries into this map, so they are
        // written nested inside opinion.
        mapOfStringNullableAnyAdapter.toJson(writer, value.opinion)
        writer.endObject()
    }
}
