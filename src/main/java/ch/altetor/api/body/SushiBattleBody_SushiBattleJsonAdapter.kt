/*
 * Converts SushiBattleBody.SushiBattle to and from a flat JSON object of four required string
 * fields. Reading collects values into nullable locals and builds the object only after the
 * closing brace. An explicit null fails as soon as it is read, while a missing key is reported
 * only after the whole object has been consumed. Writing emits the four keys in the order
 * offer_stock_id, device_identifier, battle_token, choice, regardless of input order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SushiBattleBody_SushiBattleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SushiBattleBody.SushiBattle>() {
    /**
     * selectName returns the index in this list, and branches 0 to 3 below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "offer_stock_id",
            "device_identifier",
            "battle_token",
            "choice",
        )

    /**
     * A single non-null string adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "offerStockId")

    override fun fromJson(reader: JsonReader): SushiBattleBody.SushiBattle {
        var offerStockId: String? = null
        var deviceIdentifier: String? = null
        var battleToken: String? = null
        var choice: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for any of the four keys throws unexpectedNull right away,
                // before later keys are read. A repeated key overwrites the earlier value.
                0 ->
                    offerStockId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "offerStockId",
                                "offer_stock_id",
                                reader,
                            )

                1 ->
                    deviceIdentifier =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceIdentifier",
                                "device_identifier",
                                reader,
                            )

                2 ->
                    battleToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "battleToken",
                                "battle_token",
                                reader,
                            )

                3 ->
                    choice =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "choice",
                                "choice",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so when several keys are absent the error names
        // the first one in this order. For example, {"choice":"a"} fails on offerStockId, not on
        // deviceIdentifier or battleToken.
        return SushiBattleBody.SushiBattle(
            offerStockId =
                offerStockId
                    ?: throw Util
                        .missingProperty(
                            "offerStockId",
                            "offer_stock_id",
                            reader,
                        ),
            deviceIdentifier =
                deviceIdentifier
                    ?: throw Util
                        .missingProperty(
                            "deviceIdentifier",
                            "device_identifier",
                            reader,
                        ),
            battleToken =
                battleToken
                    ?: throw Util.missingProperty("battleToken", "battle_token", reader),
            choice = choice ?: throw Util.missingProperty("choice", "choice", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SushiBattleBody.SushiBattle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("offer_stock_id")
        stringAdapter.toJson(writer, value_.offerStockId)
        writer.name("device_identifier")
        stringAdapter.toJson(writer, value_.deviceIdentifier)
        writer.name("battle_token")
        stringAdapter.toJson(writer, value_.battleToken)
        writer.name("choice")
        stringAdapter.toJson(writer, value_.choice)
        writer.endObject()
    }

    /**
     * 49 is only the builder's initial capacity, and the label is the same for every instance.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("SushiBattleBody.SushiBattle").append(')')
        }
}
