/*
 * Converts OtherLinksSection to and from a JSON object with the keys "title" and "content". The
 * "content" value is parsed as a list through whatever adapter the Moshi instance supplies for
 * OtherLink. fromJson records each key it sees in a mask. It builds directly when both keys
 * appeared and otherwise goes through the cached defaults constructor. toJson writes both keys in
 * a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OtherLinksSectionJsonAdapter(moshi: Moshi) : JsonAdapter<OtherLinksSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The List<OtherLink> type is built at runtime because a class literal cannot carry type
     * arguments.
     */
    private val nullableListOfOtherLinkAdapter: JsonAdapter<List<OtherLink>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OtherLink::class.java), emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<OtherLinksSection>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OtherLinksSection").append(')')
    }

    override fun fromJson(reader: JsonReader): OtherLinksSection {
        var title: String? = null
        var content: List<OtherLink>? = null
        // Bit 0 stands for title and bit 1 for content, and every bit starts set.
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
                    content = nullableListOfOtherLinkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"content":[]} clears only bit 1, leaving 0xfffffffe, so the defaults
        // constructor sees bit 0 set and title gets its default null. A repeated key simply
        // overwrites the earlier value.
        return if (mask0 == 0xfffffffc.toInt()) {
            OtherLinksSection(
                title = title,
                content = content
            )
        } else {
            // Looked up with the raw List class because type arguments are erased at runtime.
            val localConstructor = this.constructorRef ?: OtherLinksSection::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(title, content, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OtherLinksSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableListOfOtherLinkAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
