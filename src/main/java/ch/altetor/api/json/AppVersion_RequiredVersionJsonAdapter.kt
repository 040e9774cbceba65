/*
 * Reads and writes AppVersion.RequiredVersion as a JSON object with the keys version, popup_text,
 * popup_title and detail_url, all going through one shared nullable String adapter. fromJson fills
 * four locals and a bit mask of which keys appeared, skipping unknown keys. It builds the object
 * directly when all four keys were seen, or through the defaults constructor otherwise. That
 * constructor is looked up by reflection when first needed and cached in constructorRef. toJson
 * writes the four keys in a fixed order under their JSON names, not the property names.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppVersion_RequiredVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersion.RequiredVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version",
        "popup_text",
        "popup_title",
        "detail_url")

    /**
     * One adapter serves all four properties, since each is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<AppVersion.RequiredVersion>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AppVersion.RequiredVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): AppVersion.RequiredVersion {
        var version: String? = null
        var text: String? = null
        var title: String? = null
        var detailUrl: String? = null
        // Bits 0 to 3 track version, text, title and detailUrl in that order; a bit still set
        // after the loop means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // version
                    version = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                                    }
                1 -> {
                    // text
                    text = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                                    }
                2 -> {
                    // title
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                                    }
                3 -> {
                    // detailUrl
                    detailUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                                    }
            }
        }
        reader.endObject()
        // If all four keys are present, the low four bits are cleared, giving 0xfffffff0. For JSON
        // with only version and detail_url, bits 0 and 3 are cleared, giving 0xfffffff6, so text
        // and title fall back to their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppVersion.RequiredVersion(
                version = version,
                text = text,
                title = title,
                detailUrl = detailUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AppVersion.RequiredVersion> = this.constructorRef ?:
                    AppVersion.RequiredVersion::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }    
            // The synthetic constructor takes the four values, then the mask, then a
            // DefaultConstructorMarker that is passed as null.
            return localConstructor.newInstance(
                version,
                text,
                title,
                detailUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppVersion.RequiredVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so whether nulls appear in the output
        // depends on how the writer is set up.
        writer.beginObject()
        writer.name("version")
        this.nullableStringAdapter.toJson(writer, value_.version)
        writer.name("popup_text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("popup_title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail_url")
        this.nullableStringAdapter.toJson(writer, value_.detailUrl)
        writer.endObject()
    }
}
