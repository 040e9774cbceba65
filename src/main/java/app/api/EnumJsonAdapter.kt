/*
 * Converts enum constants to and from JSON, using for each constant an int from Representation,
 * else a name from Moshi's Json annotation, else the constant's own name. Factory gives Moshi one
 * adapter per enum class. The adapter's init walks the constants once to fill two mirror maps,
 * which toJson and fromJson then only read.
 */
package app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Json
import com.squareup.moshi.Types
import java.lang.reflect.Type

class EnumJsonAdapter(type: Class<out Enum<*>>) : JsonAdapter<Any?>() {

    class Factory : JsonAdapter.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun create(type: Type, annotations: Set<out Annotation?>, moshi: Moshi): JsonAdapter<*>? {
            val rawType = Types.getRawType(type)

            // Any other type returns null, so Moshi moves on to its next factory; use-site
            // annotations are not consulted.
            if (rawType.isEnum) {
                return EnumJsonAdapter(rawType as Class<out Enum<*>>)
            }

            return null
        }
    }

    /**
     * Annotation for enum constants that are serialized as the given int value.
     */
    annotation class Representation(val representation: Int)

    private val enumToValue = mutableMapOf<Enum<*>, Any>()
    private val valueToEnum = mutableMapOf<Any, Enum<*>>()

    init {
        for (e in type.enumConstants) {
            val field = type.getField(e.name)

            // A Representation int takes precedence over a Json name, which takes precedence over
            // the constant's own name.
            val value: Any = when {
                field.isAnnotationPresent(Representation::class.java) -> {
                    field.getAnnotation(Representation::class.java).representation
                }
                field.isAnnotationPresent(Json::class.java) -> {
                    field.getAnnotation(Json::class.java).name
                }
                else -> {
                    // Use constant
                    field.name
                }
            }

            enumToValue[e] = value
            // If two constants get the same value, the later one overwrites this entry, so reading
            // that value yields the later constant.
            valueToEnum[value] = e
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        val e = value as Enum<*>?
        val v = enumToValue[e]

        when (v) {
            is Int -> writer.value(v)
            is String -> writer.value(v)
            null -> writer.value(null as String?)
            else -> throw IllegalArgumentException("$v is not handled!")
        }
    }

    override fun fromJson(reader: JsonReader): Any? {
        val x = reader.readJsonValue()
        // readJsonValue returns every JSON number as a Double, so 3.0 becomes the key 3 and
        // matches a Representation int. A JSON string such as "3" is looked up as a String and
        // does not match it.
        return if (x is Double) {
            valueToEnum[x.toInt()]
        } else {
            valueToEnum[x.toString()]
        }
    }
}
