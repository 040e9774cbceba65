/*
 * Maps Order.Action to and from a JSON object with five keys; the "meta" key feeds the _meta
 * parameter. Values are parsed by adapters from the Moshi instance, and one String adapter serves
 * both name and sav_main_category. fromJson clears one mask bit per key it sees and uses the plain
 * constructor only when all five keys appeared. Otherwise it calls the defaults constructor, which
 * is cached in constructorRef after the first lookup. toJson always writes all five names in a
 * fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Order_ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Order.Action>() {
    /**
     * The position of each name is the index selectName returns. Reordering the list means
     * renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "hidden", "sav_main_category", "icon_name", "meta")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Boolean class is requested so that a JSON null reads as a null Boolean instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hidden")

    private val nullableIconNameAdapter: JsonAdapter<Order.IconName?> =
        moshi.adapter(Order.IconName::class.java, emptySet(), "iconName")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, String::class.java, String::class.java), emptySet(), "_meta")

    @Volatile
    private var constructorRef: Constructor<Order.Action>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Order.Action").append(')')
    }

    override fun fromJson(reader: JsonReader): Order.Action {
        var name: String? = null
        var hidden: Boolean? = null
        var savMainCategory: String? = null
        var iconName: Order.IconName? = null
        var meta: Map<String, String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested content.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hidden = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    savMainCategory = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iconName = nullableIconNameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    meta = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits cleared, meaning every key was present. Example:
        // {"name":"x","hidden":true} leaves 0xfffffffc, so the else branch passes bits 2 to 4
        // still set. savMainCategory, iconName and _meta then take their declared defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            Order.Action(
                name = name,
                hidden = hidden,
                savMainCategory = savMainCategory,
                iconName = iconName,
                _meta = meta
            )
        } else {
            // The parameter list is the five property types, with Map as its raw class, then the
            // Int mask and the marker type. It has to follow any change to the primary
            // constructor.
            val localConstructor = this.constructorRef ?: Order.Action::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, String::class.java, Order.IconName::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(name, hidden, savMainCategory, iconName, meta, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Order.Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("sav_main_category")
        nullableStringAdapter.toJson(writer, value_.savMainCategory)
        writer.name("icon_name")
        nullableIconNameAdapter.toJson(writer, value_.iconName)
        writer.name("meta")
        nullableMapOfStringStringAdapter.toJson(writer, value_._meta)
        writer.endObject()
    }
}
