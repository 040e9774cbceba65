package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes IngredientsComponent as a JSON object with title and text keys, both through
 * one shared nullable String adapter. fromJson records in a bit mask which of the two defaulted
 * parameters appeared. When both did, it calls the normal constructor; otherwise it calls a
 * reflective constructor that applies defaults for the missing ones.
 */
class IngredientsComponentJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientsComponent>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<IngredientsComponent>? = null

    override fun fromJson(reader: JsonReader): IngredientsComponent {
        var title: String? = null
        var text: String? = null
        // Bit 0 stands for title and bit 1 for text; a set bit marks that parameter as absent.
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
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, meaning both keys appeared.
        return if (mask0 == 0xfffffffc.toInt()) {
            IngredientsComponent(
                    title,
                    text
            )
        } else {
            // Example: if only title is present, mask0 is 0xfffffffe, so this branch runs and bit
            // 1 tells the constructor to default text to null.
            val localConstructor = constructorRef ?: IngredientsComponent::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter in the signature looked up above.
            localConstructor.newInstance(
                    title,
                    text,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IngredientsComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Capacity 42 equals 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
                .append("IngredientsComponent").append(')')
    }
}
