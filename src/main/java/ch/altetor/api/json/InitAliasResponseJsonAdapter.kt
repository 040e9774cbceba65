package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes InitAliasResponse as a JSON object whose only key is mobile_token, mapped to
 * the mobileToken property. A one-bit mask records whether the key appeared. That bit selects the
 * normal constructor or a cached reflective one that applies the property's null default.
 */
class InitAliasResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitAliasResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mobile_token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mobileToken")

    @Volatile
    private var constructorRef: Constructor<InitAliasResponse>? = null

    override fun fromJson(reader: JsonReader): InitAliasResponse {
        var mobileToken: String? = null
        // Starting at -1 keeps bit 0 set until mobile_token is read.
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
                    mobileToken = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is passed instead of
                    // defaulted.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // The default is also null, so both branches end with the same token value.
        return if (mask0 == 0xfffffffe.toInt()) {
            InitAliasResponse(
                    mobileToken
            )
        } else {
            // Cached in the volatile field after the first read with the key absent, so later
            // reads skip the reflective lookup.
            val localConstructor = constructorRef ?: InitAliasResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    mobileToken,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InitAliasResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile_token")
        nullableStringAdapter.toJson(writer, value.mobileToken)
        writer.endObject()
    }

    /**
     * Capacity 39 equals 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("InitAliasResponse")
                .append(')')
    }
}
