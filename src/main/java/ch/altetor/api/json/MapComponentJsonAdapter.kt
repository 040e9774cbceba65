/*
 * Converts MapComponent to and from a JSON object with zoom, ratio and markers keys; zoom and
 * ratio share one boxed Float adapter, and markers go through a list adapter. Keys that were read
 * are tracked in a bitmask, so the reflective defaults constructor, cached after first use, can
 * fill in any that are missing.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR", "unused")
class MapComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zoom", "ratio", "markers")

    /**
     * The boxed Float keeps absent or null values as null; this same instance serves both zoom and
     * ratio.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "zoom")

    private val nullableListOfMarkerAdapter: JsonAdapter<List<MapComponent.Marker>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MapComponent.Marker::class.java),
                emptySet(), "markers")

    @Volatile
    private var constructorRef: Constructor<MapComponent>? = null

    /**
     * 34 matches the exact result length: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MapComponent").append(")")
    }

    override fun fromJson(reader: JsonReader): MapComponent {
        var zoom: Float? = null
        var ratio: Float? = null
        var markers: List<MapComponent.Marker>? = null
        // Bit 0 is zoom, bit 1 is ratio and bit 2 is markers; reading a key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zoom = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    ratio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    markers = nullableListOfMarkerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three low bits are cleared. Example: input with only zoom gives mask0 -2,
        // so ratio and markers come from the constructor defaults, which for this class are null.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return MapComponent(
                zoom = zoom,
                ratio = ratio,
                markers = markers
            )
        }
        val localConstructor: Constructor<MapComponent> = this.constructorRef ?:
                MapComponent::class.java.getDeclaredConstructor(Float::class.javaObjectType,
                Float::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The last argument fills the marker slot and is always null.
        return localConstructor.newInstance(
            zoom,
            ratio,
            markers,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapComponent?) {
        // Null instances are refused; wrap the adapter with nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zoom")
        nullableFloatAdapter.toJson(writer, value_.zoom)
        writer.name("ratio")
        nullableFloatAdapter.toJson(writer, value_.ratio)
        writer.name("markers")
        nullableListOfMarkerAdapter.toJson(writer, value_.markers)
        writer.endObject()
    }
}
