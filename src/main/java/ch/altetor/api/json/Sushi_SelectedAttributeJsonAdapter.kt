/*
 * Converts Sushi.SelectedAttribute to and from a JSON object with the two string keys "category"
 * and "selected", read through one shared nullable String adapter. fromJson tracks seen keys in a
 * bit mask. When both keys are present it uses the plain constructor; when either is missing it
 * uses a cached reflective constructor that applies the Kotlin default for the missing one.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class Sushi_SelectedAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<Sushi.SelectedAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category",
        "selected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    @Volatile
    private var constructorRef: Constructor<Sushi.SelectedAttribute>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Sushi.SelectedAttribute").append(')')
    }

    override fun fromJson(reader: JsonReader): Sushi.SelectedAttribute? {
        var category: String? = null
        var selected: String? = null
        // Bit 0 stands for "category" and bit 1 for "selected"; a bit still set at the end marks a
        // parameter to default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    selected = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. An object with only "category" leaves -2, which sends
        // the call to the reflective constructor so "selected" gets its default.
        if (mask0 == -4) {
            return Sushi.SelectedAttribute(
                category,
                selected
            )
        }

        var localConstructorRef: Constructor<Sushi.SelectedAttribute>? = constructorRef
        if (localConstructorRef == null) {
            // Parameter list of the synthetic defaults constructor: two Strings, the int mask, and
            // the marker type. It must stay in step with the declared constructor.
            localConstructorRef = Sushi.SelectedAttribute::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }

        // The trailing null fills the marker parameter.
        val localInstance = localConstructorRef.newInstance(category, selected, mask0, null)

        return localInstance
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(); both keys are always
     * written.
     */
    override fun toJson(writer: JsonWriter, attribute: Sushi.SelectedAttribute?) {
        if (attribute == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, attribute.category)
        writer.name("selected")
        this.nullableStringAdapter.toJson(writer, attribute.selected)
        writer.endObject()
    }
}
