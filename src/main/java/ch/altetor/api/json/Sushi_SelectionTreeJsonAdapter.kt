/*
 * Converts Sushi.SelectionTree to and from a JSON object with the keys id, name and attributes,
 * where attributes is a list read element by element through the Sushi.Attributes adapter.
 * fromJson skips unknown keys and records the seen keys in a three-bit mask. It picks the plain
 * constructor when all three were present, and a cached reflective constructor that applies
 * defaults otherwise. toJson writes the three keys in the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class Sushi_SelectionTreeJsonAdapter(moshi: Moshi) : JsonAdapter<Sushi.SelectionTree>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The list element adapter comes from Moshi for Sushi.Attributes; each element's sub_tree can
     * lead back into this adapter for deeper levels.
     */
    private val nullableListOfAttributesAdapter: JsonAdapter<List<Sushi.Attributes>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Sushi.Attributes::class.java),
        emptySet(), "attributes")

    @Volatile
    private var constructorRef: Constructor<Sushi.SelectionTree>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Sushi.SelectionTree").append(')')
    }

    override fun fromJson(reader: JsonReader): Sushi.SelectionTree? {
        var id: String? = null
        var name: String? = null
        var attributes: List<Sushi.Attributes>? = null
        // Bits 0 to 2 track id, name and attributes; a set bit at the end asks the synthetic
        // constructor for that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    attributes = this.nullableListOfAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared. An object with only "id" and "name" gives -5,
        // so bit 2 is still set and the list takes its default.
        if (mask0 == -8) {
            return Sushi.SelectionTree(
                id,
                name,
                attributes
            )
        }

        var localConstructorRef: Constructor<Sushi.SelectionTree>? = constructorRef
        if (localConstructorRef == null) {
            // The two Strings, the List, then the int mask and the marker type must match the
            // synthetic defaults constructor. Any change to SelectionTree's parameters must be
            // repeated here.
            localConstructorRef = Sushi.SelectionTree::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }

        val localInstance = localConstructorRef.newInstance(id, name, attributes, mask0, null)

        return localInstance
    }

    /**
     * Rejects a null tree unless wrapped with nullSafe(); the nested list is written through the
     * Attributes list adapter.
     */
    override fun toJson(writer: JsonWriter, tree: Sushi.SelectionTree?) {
        if (tree == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, tree.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, tree.name)
        writer.name("attributes")
        this.nullableListOfAttributesAdapter.toJson(writer, tree.attributes)
        writer.endObject()
    }
}
