/*
 * Converts User.UserMeta to and from a JSON object holding one optional "token" string. fromJson
 * records in a bit mask which properties were read. It then picks either the plain constructor or,
 * via reflection, the defaults constructor that applies Kotlin default values. toJson always
 * writes the token name.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class User_UserMetaJsonAdapter(
        moshi: Moshi
) : JsonAdapter<User.UserMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The reflected constructor is cached; concurrent first calls may each look it up, which only
     * repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<User.UserMeta>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("User.UserMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): User.UserMeta {
        var token: String? = null
        // All bits start set and each property read clears its bit. For example, {"token":"a"}
        // gives -1 and 0x1.inv() = -2, which equals 0xFFFFFFFE, so the plain constructor is used;
        // {} leaves -1 and takes the reflective path.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; otherwise the defaults constructor fills it in.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return User.UserMeta(
                token = token
            )
        } else {
            val localConstructor: Constructor<User.UserMeta>? = this.constructorRef
            val tmpConstructor: Constructor<User.UserMeta> =
                localConstructor ?: User.UserMeta::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            val tmpMask0 = mask0
            val tmpDefaultConstructorMarker: Any? = null
            return tmpConstructor.newInstance(
                token,
                tmpMask0,
                tmpDefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: User.UserMeta?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // lets null values through.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
