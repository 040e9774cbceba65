/*
 * Converts MapComponent.Marker to and from a JSON object with lat, lng, name and address keys, all
 * read and written as nullable strings through one shared adapter. Coordinates stay strings, so no
 * numeric parsing happens here. Reading tracks seen keys in a bitmask and uses a cached reflective
 * defaults constructor whenever a key is missing; writing emits all four names in order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR", "unused")
class MapComponent_MarkerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapComponent.Marker>() {
    /**
     * The index order of these names must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "name", "address")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<MapComponent.Marker>? = null

    /**
     * 41 is the exact length of the built string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MapComponent.Marker").append(")")
    }

    override fun fromJson(reader: JsonReader): MapComponent.Marker {
        var lat: String? = null
        var lng: String? = null
        var name: String? = null
        var address: String? = null
        // Each of the four keys clears one of the low four bits; unknown keys leave the mask
        // unchanged.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    lng = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. Example: input with only lat and lng gives -4,
        // leaving name and address to the defaults, which are null here.
        if (mask0 == -16) {
            @Suppress("UNCHECKED_CAST")
            return MapComponent.Marker(
                lat = lat,
                lng = lng,
                name = name,
                address = address
            )
        }
        // Four String parameters, then the int mask and the marker type, matching Kotlin's
        // synthetic defaults constructor.
        val localConstructor: Constructor<MapComponent.Marker> = this.constructorRef ?:
                MapComponent.Marker::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
            lat,
            lng,
            name,
            address,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MapComponent.Marker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; whether those null pairs appear depends on the
        // writer's serializeNulls setting.
        writer.name("lat")
        nullableStringAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        nullableStringAdapter.toJson(writer, value_.lng)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
