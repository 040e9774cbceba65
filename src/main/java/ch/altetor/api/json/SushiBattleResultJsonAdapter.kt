/*
 * Converts SushiBattleResult to and from JSON with the keys "battle_result" and
 * "other_player_choice", handing each value to the adapter Moshi supplies for its enum type.
 * Unlike the survey adapters it keeps no mask or cached constructor, because neither constructor
 * parameter has a default. fromJson therefore always calls the constructor directly.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SushiBattleResultJsonAdapter(moshi: Moshi) : JsonAdapter<SushiBattleResult>() {

    /**
     * Indexes 0 and 1 here match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("battle_result", "other_player_choice")

    private val nullableResultAdapter: JsonAdapter<SushiBattleResult.Result?> =
        moshi.adapter(SushiBattleResult.Result::class.java, emptySet(), "result")

    private val nullableSushiBattleCardChoiceAdapter: JsonAdapter<SushiBattleCardChoice?> =
        moshi.adapter(SushiBattleCardChoice::class.java, emptySet(), "otherPlayerChoice")

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("SushiBattleResult").append(')')
        }

    override fun fromJson(reader: JsonReader): SushiBattleResult {
        reader.beginObject()
        var result: SushiBattleResult.Result? = null
        var otherPlayerChoice: SushiBattleCardChoice? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> result = nullableResultAdapter.fromJson(reader)
                1 -> otherPlayerChoice = nullableSushiBattleCardChoiceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key absent from the input leaves its property null.
        return SushiBattleResult(result = result, otherPlayerChoice = otherPlayerChoice)
    }

    override fun toJson(writer: JsonWriter, value_: SushiBattleResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written in this order. Whether a null value shows up in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("battle_result")
        nullableResultAdapter.toJson(writer, value_.result)
        writer.name("other_player_choice")
        nullableSushiBattleCardChoiceAdapter.toJson(writer, value_.otherPlayerChoice)
        writer.endObject()
    }
}
