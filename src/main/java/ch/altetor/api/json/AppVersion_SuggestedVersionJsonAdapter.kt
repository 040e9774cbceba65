/*
 * Reads and writes AppVersion.SuggestedVersion as a JSON object with the keys version, popup_text,
 * popup_title and retry_interval. The three text fields share one nullable String adapter, and
 * retry_interval uses a nullable Int adapter. fromJson fills four locals and a bit mask of which
 * keys appeared, skipping unknown keys. It builds the object directly when all four keys were
 * seen, or otherwise through a defaults constructor found by reflection and cached in
 * constructorRef after the first lookup. toJson writes the keys in a fixed order under their JSON
 * names.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppVersion_SuggestedVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersion.SuggestedVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version",
        "popup_text",
        "popup_title",
        "retry_interval")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "version")

    /**
     * Requests the boxed Integer type so that the adapter can yield null, matching the Int?
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "retryInterval")

    @Volatile
    private var constructorRef: Constructor<AppVersion.SuggestedVersion>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AppVersion.SuggestedVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): AppVersion.SuggestedVersion {
        var version: String? = null
        var text: String? = null
        var title: String? = null
        var retryInterval: Int? = null
        // Bit 0 is version, bit 1 is text, bit 2 is title and bit 3 is retryInterval; each key
        // read clears its bit, and a JSON null still counts as read.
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
                    // retryInterval
                    retryInterval = this.nullableIntAdapter.fromJson(reader)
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
        // Only the case where all four keys are present reaches 0xfffffff0. If retry_interval is
        // missing, bit 3 stays set and the mask is 0xfffffff8, so the constructor defaults
        // retryInterval to null.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppVersion.SuggestedVersion(
                version = version,
                text = text,
                title = title,
                retryInterval = retryInterval
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AppVersion.SuggestedVersion> = this.constructorRef ?:
                    AppVersion.SuggestedVersion::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it }    
            // Arguments follow the constructor's parameter order: the four values, then the mask,
            // then null for the DefaultConstructorMarker. retryInterval fills a boxed Integer
            // slot, while the mask fills a primitive int.
            return localConstructor.newInstance(
                version,
                text,
                title,
                retryInterval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppVersion.SuggestedVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values are handed to the writer like any other value, so whether keys with null
        // values appear in the output depends on how the writer is set up.
        writer.beginObject()
        writer.name("version")
        this.nullableStringAdapter.toJson(writer, value_.version)
        writer.name("popup_text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("popup_title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("retry_interval")
        this.nullableIntAdapter.toJson(writer, value_.retryInterval)
        writer.endObject()
    }
}
