/*
 * Converts SushiBattleBody to and from a JSON object with a single "sushi_battle" key and hands
 * the nested object to the SushiBattle adapter obtained from Moshi. Reading requires that key and
 * ignores unknown keys.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SushiBattleBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SushiBattleBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sushi_battle")

    /**
     * The nested adapter is typed non-null, so the caller treats any null it returns as an error.
     */
    private val sushiBattleAdapter: JsonAdapter<SushiBattleBody.SushiBattle> =
        moshi.adapter(
            SushiBattleBody.SushiBattle::class.java,
            emptySet(),
            "sushiBattle",
        )

    override fun fromJson(reader: JsonReader): SushiBattleBody {
        var sushiBattle: SushiBattleBody.SushiBattle? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here fails at once with unexpectedNull, which names both the Kotlin
                // property and the JSON key.
                0 ->
                    sushiBattle =
                        sushiBattleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sushiBattle",
                                "sushi_battle",
                                reader,
                            )
            }
        }
        reader.endObject()
        // If the loop never saw "sushi_battle", the variable is still null and missingProperty is
        // thrown instead.
        return SushiBattleBody(
            sushiBattle =
                sushiBattle ?: throw Util.missingProperty("sushiBattle", "sushi_battle", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SushiBattleBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sushi_battle")
        sushiBattleAdapter.toJson(writer, value_.sushiBattle)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type; 37 is only the builder's starting capacity.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("SushiBattleBody").append(')')
        }
}
