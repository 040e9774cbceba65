/*
 * Maps a CouponCodePartner to and from a JSON object with eleven keys, using one shared string
 * adapter and one DateTime adapter taken from Moshi. Reading stores each known key in a local and
 * records in a bitmask which keys appeared. It then builds the object with the plain constructor,
 * or, when keys were missing, through a cached reflective constructor that applies the class's
 * defaults. Writing emits the same keys in the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.ResourceStrings
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import com.squareup.moshi.internal.Util as DefaultCtorMarker

class CouponCodePartnerJsonAdapter(moshi: Moshi) : JsonAdapter<CouponCodePartner>() {
    /**
     * Indices follow this order, so "id" is 0 and "accounted_at" is 10; reordering these names
     * means renumbering the cases in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "valid_until", "used_on", "cancelled_at", "comment", "user_firstname", "user_lastname", "language", "variation_name", "accounted_at")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
        emptySet(), "validUntil")
    
    @Volatile
    private var constructorRef: Constructor<CouponCodePartner>? = null
    
    override fun toString(): String = ResourceStrings.buildWithCapacity(39, "GeneratedJsonAdapter(CouponCodePartner)",
        "StringBuilder(capacity).…builderAction).toString()")
    
    override fun fromJson(reader: JsonReader): CouponCodePartner? {
        reader.beginObject()
        // Starts with all bits set; each key read clears its bit, from 1 for "id" up to 1024 for
        // "accounted_at", so a bit still set among the low eleven marks an absent property.
        var mask0: Int = -1
        var id: String? = null
        var code: String? = null
        var validUntil: DateTime? = null
        var usedOn: DateTime? = null
        var cancelledAt: DateTime? = null
        var comment: String? = null
        var userFirstname: String? = null
        var userLastname: String? = null
        var language: String? = null
        var variationName: String? = null
        var accountedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null still clears its bit, so the explicit null is
                    // passed on instead of the default; a repeated key overwrites the earlier
                    // value.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    validUntil = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    usedOn = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    cancelledAt = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    userFirstname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    userLastname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    variationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    accountedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024.inv())
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with the low eleven bits cleared, meaning every key was seen and no defaults
        // are needed.
        if (mask0 == -2048) {
            return CouponCodePartner(id, code, validUntil, usedOn, cancelledAt, comment, userFirstname,
                userLastname, language, variationName, accountedAt)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            val localConstructor: Constructor<CouponCodePartner> = constructorRef ?: CouponCodePartner::class.java.getDeclaredConstructor(String::class.java, String::class.java, DateTime::class.java, DateTime::class.java, DateTime::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The reflective constructor takes the eleven values, then the mask and a null marker,
            // and Kotlin applies the default for each parameter whose bit is still set; JSON with
            // only "id" and "code" gives mask0 = -1 & ~1 & ~2 = -4, so the other nine take their
            // defaults.
            return localConstructor.newInstance(id, code, validUntil, usedOn, cancelledAt, comment,
                userFirstname, userLastname, language, variationName, accountedAt, mask0, null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value: CouponCodePartner?) {
        // Only non-null values are accepted; wrapping the adapter with nullSafe() lets null pass
        // as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, null ones included; whether null entries show in the output
        // depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("valid_until")
        nullableDateTimeAdapter.toJson(writer, value.validUntil)
        writer.name("used_on")
        nullableDateTimeAdapter.toJson(writer, value.usedOn)
        writer.name("cancelled_at")
        nullableDateTimeAdapter.toJson(writer, value.cancelledAt)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("user_firstname")
        nullableStringAdapter.toJson(writer, value.userFirstname)
        writer.name("user_lastname")
        nullableStringAdapter.toJson(writer, value.userLastname)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value.language)
        writer.name("variation_name")
        nullableStringAdapter.toJson(writer, value.variationName)
        writer.name("accounted_at")
        nullableStringAdapter.toJson(writer, value.accountedAt)
        writer.endObject()
    }
}
