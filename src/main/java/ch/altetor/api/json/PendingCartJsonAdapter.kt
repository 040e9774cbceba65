/*
 * Converts a PendingCart to and from a JSON object with five snake_case keys. fromJson accepts the
 * keys in any order, skips unknown ones and tracks the keys it has seen in a bitmask. When all
 * five keys are present it calls the normal constructor. Otherwise a cached reflective constructor
 * puts the null defaults in place of missing keys. toJson always writes all five keys in a fixed
 * order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.internal.Util

internal class PendingCartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PendingCart>() {
    /**
     * The positions 0 to 4 returned by selectName must line up with the when branches and the mask
     * bits below.
     */
    private val options = JsonReader.Options.of(
        "id", "expired_at", "offer_live", "image_url", "notification_content",
    )
    /**
     * This adapter is shared by id, imageUrl and notificationContent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "expiredAt")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOfferLive")

    @Volatile
    private var constructorRef: Constructor<PendingCart>? = null

    override fun fromJson(reader: JsonReader): PendingCart? {
        reader.beginObject()
        var id: String? = null
        var expiredAt: DateTime? = null
        var isOfferLive: Boolean? = null
        var imageUrl: String? = null
        var notificationContent: String? = null
        // Bit n stays set until key n is read. For example, if only "id" and "offer_live" appear,
        // bits 0 and 2 are cleared and the mask becomes -6.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { id = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { expiredAt = nullableDateTimeAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { isOfferLive = nullableBooleanAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { imageUrl = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { notificationContent = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt() }
            }
        }
        reader.endObject()
        // -32 has the low five bits cleared, so every key was present.
        if (mask == -32) {
            return PendingCart(id, expiredAt, isOfferLive, imageUrl, notificationContent)
        }
        val ctor = constructorRef ?: PendingCart::class.java.getDeclaredConstructor(
            String::class.java, DateTime::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter, and the mask tells the constructor which
        // arguments take their defaults.
        return ctor.newInstance(id, expiredAt, isOfferLive, imageUrl, notificationContent, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PendingCart?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); nullableStringAdapter.toJson(writer, value.id)
        writer.name("expired_at"); nullableDateTimeAdapter.toJson(writer, value.expiredAt)
        writer.name("offer_live"); nullableBooleanAdapter.toJson(writer, value.isOfferLive)
        writer.name("image_url"); nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("notification_content"); nullableStringAdapter.toJson(writer, value.notificationContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PendingCart)"
}
