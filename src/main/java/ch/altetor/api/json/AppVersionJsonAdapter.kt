/*
 * Reads and writes AppVersion as a JSON object with the keys suggested and required, handing each
 * nested object to the adapter Moshi supplies for its class. fromJson records in a bit mask which
 * keys appeared. It then calls the constructor directly if both keys appeared, or otherwise the
 * constructor that fills defaults, which is found by reflection once and cached in constructorRef.
 * toJson writes both keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersion>() {
    /**
     * Indices here match the when branches in fromJson: suggested is 0 and required is 1, while
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggested",
        "required")

    private val nullableSuggestedVersionAdapter: JsonAdapter<AppVersion.SuggestedVersion?> =
            moshi.adapter(AppVersion.SuggestedVersion::class.java, emptySet(),
            "suggested")

    private val nullableRequiredVersionAdapter: JsonAdapter<AppVersion.RequiredVersion?> =
            moshi.adapter(AppVersion.RequiredVersion::class.java, emptySet(),
            "required")

    @Volatile
    private var constructorRef: Constructor<AppVersion>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): AppVersion {
        var suggested: AppVersion.SuggestedVersion? = null
        var required: AppVersion.RequiredVersion? = null
        // Starts with every bit set, and each key found clears its bit (bit 0 for suggested, bit 1
        // for required), so a bit still set later means use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // suggested
                    suggested = this.nullableSuggestedVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                                    }
                1 -> {
                    // required
                    required = this.nullableRequiredVersionAdapter.fromJson(reader)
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
        // If both keys were seen, bits 0 and 1 are cleared, giving 0xfffffffc. With only required
        // present the mask stays 0xfffffffd, and bit 0 tells the constructor to default suggested.
        // A key given as JSON null still clears its bit, and a repeated key overwrites the earlier
        // value.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppVersion(
                suggested = suggested,
                required = required
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AppVersion> = this.constructorRef ?:
                    AppVersion::class.java.getDeclaredConstructor(AppVersion.SuggestedVersion::class.java,
                    AppVersion.RequiredVersion::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }    
            return localConstructor.newInstance(
                suggested,
                required,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggested")
        this.nullableSuggestedVersionAdapter.toJson(writer, value_.suggested)
        writer.name("required")
        this.nullableRequiredVersionAdapter.toJson(writer, value_.required)
        writer.endObject()
    }
}
