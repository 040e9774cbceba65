/*
 * Reads and writes OtherLink JSON objects. The four snake_case keys map to constructor parameters,
 * and the "parentId" key maps to the mutable body property. fromJson tracks the four constructor
 * keys in a bitmask to choose between the plain constructor and the defaults constructor, and only
 * then assigns parentId on the finished object. toJson emits all five keys, so parentId appears in
 * the output even when the input lacked it.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class OtherLinkJsonAdapter(moshi: Moshi) : JsonAdapter<OtherLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "redirect_url", "icon_svg", "icon_url", "parentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A non-null Int adapter. A JSON null under parentId is rejected in the when branch below
     * rather than replaced by a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "parentId")

    @Volatile
    private var constructorRef: Constructor<OtherLink>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OtherLink").append(')')
    }

    override fun fromJson(reader: JsonReader): OtherLink {
        var title: String? = null
        var redirectUrl: String? = null
        var iconSvg: String? = null
        var iconUrl: String? = null
        // Nullable so that a missing key can be told apart from a value that was read.
        var parentId: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    iconSvg = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // Gets no mask bit because parentId is not a constructor parameter. When the key
                // holds null, Util.unexpectedNull supplies the exception that is thrown.
                4 -> parentId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parentId", "parentId", reader)
            }
        }
        reader.endObject()
        // 0xfffffff0 covers only the four constructor keys. Example: {"title":"A","parentId":5}
        // gives 0xfffffffe, so the defaults constructor runs with bits 1 to 3 set, and parentId is
        // then set to 5.
        val result = if (mask0 == 0xfffffff0.toInt()) {
            OtherLink(
                title = title,
                redirectUrl = redirectUrl,
                iconSvg = iconSvg,
                iconUrl = iconUrl
            )
        } else {
            // Unlike the other constructor lookups, no Int appears among the value parameters,
            // because parentId is assigned afterwards.
            val localConstructor = this.constructorRef ?: OtherLink::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(title, redirectUrl, iconSvg, iconUrl, mask0, null)
        }
        // Has to run after construction. When parentId is missing, the object keeps 1 from
        // OtherLink's initializer.
        result.parentId = parentId ?: result.parentId
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OtherLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("icon_svg")
        nullableStringAdapter.toJson(writer, value_.iconSvg)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("parentId")
        intAdapter.toJson(writer, value_.parentId)
        writer.endObject()
    }
}
