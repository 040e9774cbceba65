/*
 * Converts JSON objects to PushOpensBody.PushOpen and back using Moshi, mapping six snake_case
 * keys to constructor parameters. fromJson reads the keys in any order through a precomputed
 * options table and skips unknown keys. It rejects explicit nulls for the four required strings
 * and fails if a required key is missing. A bit mask records whether platform was seen; when it
 * was absent, construction goes through a cached synthetic constructor that applies the class's
 * default for that parameter. toJson writes all keys in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtils

class PushOpensBody_PushOpenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushOpensBody.PushOpen>() {
    /**
     * Positions in this list are the indexes selectName returns, so the when branches in fromJson
     * must keep the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushable_type", "pushable_id",
            "user_id", "device_identifier", "device_token", "platform")

    /**
     * Shared by pushable_type, pushable_id, device_identifier and platform, the keys whose values
     * may not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pushableType")

    /**
     * Used for user_id and device_token, the two keys that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Looked up on the first decode that lacks platform and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<PushOpensBody.PushOpen>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PushOpensBody.PushOpen)"

    override fun fromJson(reader: JsonReader): PushOpensBody.PushOpen {
        reader.beginObject()

        var pushableType: String? = null
        var pushableId: String? = null
        var userId: String? = null
        var deviceIdentifier: String? = null
        var deviceToken: String? = null
        var platform: String? = null
        // Bit 5 (0x20) stands for the sixth constructor parameter, platform; starting at -1 marks
        // every parameter as missing, and only platform's bit is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so extra fields in the
                    // input do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pushableType = stringAdapter.fromJson(reader)
                    if (pushableType == null) {
                        throw JsonUtils.unexpectedNull("pushableType", "pushable_type", reader)
                    }
                }
                1 -> {
                    pushableId = stringAdapter.fromJson(reader)
                    if (pushableId == null) {
                        throw JsonUtils.unexpectedNull("pushableId", "pushable_id", reader)
                    }
                }
                // There is no null check here, so an absent user_id and a null user_id both yield
                // null.
                2 -> userId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    deviceIdentifier = stringAdapter.fromJson(reader)
                    if (deviceIdentifier == null) {
                        throw JsonUtils.unexpectedNull("deviceIdentifier", "device_identifier", reader)
                    }
                }
                4 -> deviceToken = nullableStringAdapter.fromJson(reader)
                5 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw JsonUtils.unexpectedNull("platform", "platform", reader)
                    }
                    // Clearing the bit records that platform came from the JSON and does not need
                    // its default.
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0x20 cleared equals 0xffffffdf, so this branch runs exactly when platform
        // was read and the plain constructor can be called; platform!! cannot fail here because
        // reading it is what cleared the bit.
        return if (mask0 == 0xffffffdf.toInt()) { PushOpensBody.PushOpen(
                pushableType ?: throw JsonUtils.missingProperty("pushableType", "pushable_type", reader),
                pushableId ?: throw JsonUtils.missingProperty("pushableId", "pushable_id", reader), userId,
                deviceIdentifier ?: throw JsonUtils.missingProperty("deviceIdentifier", "device_identifier",
                        reader),
                deviceToken, platform!!) } else {
            // The synthetic constructor takes the six values plus the mask and a marker; for
            // example, with platform absent mask0 stays -1, bit 5 is still set, and the
            // constructor substitutes platform's default for the null passed in.
            val localConstructor: Constructor<PushOpensBody.PushOpen> =
                    constructorRef ?: PushOpensBody.PushOpen::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(pushableType ?: throw JsonUtils.missingProperty("pushableType",
                    "pushable_type", reader),
                    pushableId ?: throw JsonUtils.missingProperty("pushableId", "pushable_id", reader), userId,
                    deviceIdentifier ?: throw JsonUtils.missingProperty("deviceIdentifier", "device_identifier",
                            reader),
                    deviceToken, platform, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, open: PushOpensBody.PushOpen?) {
        if (open == null) {
            // A null value is refused instead of written; callers that want JSON null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("pushable_type")
        stringAdapter.toJson(writer, open.pushableType)
        writer.name("pushable_id")
        stringAdapter.toJson(writer, open.pushableId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, open.userId)
        writer.name("device_identifier")
        stringAdapter.toJson(writer, open.deviceIdentifier)
        writer.name("device_token")
        nullableStringAdapter.toJson(writer, open.deviceToken)
        writer.name("platform")
        stringAdapter.toJson(writer, open.platform)
        writer.endObject()
    }
}
