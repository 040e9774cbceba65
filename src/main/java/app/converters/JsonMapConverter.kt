package app.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a string map column (a marketing card's live fields) as JSON text.
 */
class JsonMapConverter {
    @JvmField
    val gson = Gson()

    /** The same Gson, under the name the inserts use. */
    @JvmField
    val json = gson

    /** A NULL column gives null. */
    fun toMap(value: String?): Map<String, String>? =
        value?.let { gson.fromJson<Map<String, String>>(it, object : TypeToken<Map<String, String>>() {}.type) }
}
