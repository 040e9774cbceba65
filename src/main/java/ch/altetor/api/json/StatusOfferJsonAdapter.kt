/*
 * Converts StatusOffer to and from JSON through Moshi, one key at a time. Six nested adapters, one
 * per property, are fetched from Moshi once in the constructor and reused for every call. fromJson
 * accepts keys in any order and skips unknown ones. It records which keys appeared in a bitmask,
 * then calls either the primary constructor or a reflectively loaded defaults constructor, cached
 * in constructorRef. toJson writes all six key names in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class StatusOfferJsonAdapter(moshi: Moshi) : JsonAdapter<StatusOffer>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is stop_at and 5 is
     * timer_messages.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("stop_at", "global_stock_status", "message", "next_offer",
                    "timer_refresh_seconds", "timer_messages")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class
            .java, emptySet(), "stopAt")

    private val nullableStockStatusAdapter: JsonAdapter<StockStatus?> =
            moshi.adapter(StockStatus::class
                    .java, emptySet(), "stockStatus")

    private val nullableMessageAdapter: JsonAdapter<StatusOffer.Message?> = moshi.adapter(StatusOffer
            .Message::class.java, emptySet(), "message")

    private val nullableNextOfferAdapter: JsonAdapter<StatusOffer.NextOffer?> =
            moshi.adapter(StatusOffer.NextOffer::class
                    .java, emptySet(), "nextOffer")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can become a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class
            .javaObjectType, emptySet(), "timerRefreshSeconds")

    /**
     * Builds the parameterized List<String> type so that Moshi returns a list adapter for string
     * elements.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class
                    .java), emptySet(), "timerMessages")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("StatusOffer")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StatusOffer? {
        reader.beginObject()
        // Starts with all bits set. Each key that is seen clears its bit, from bit 0 for stop_at
        // to bit 5 for timer_messages. Any bit still set marks a parameter that should take its
        // default.
        var mask0 = -1
        var stopAt: DateTime? = null
        var stockStatus: StockStatus? = null
        var message: StatusOffer.Message? = null
        var nextOffer: StatusOffer.NextOffer? = null
        var timerRefreshSeconds: Int? = null
        var timerMessages: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are skipped to keep the reader aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null stores null but still clears the bit, so the key
                    // counts as present.
                    stopAt = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    stockStatus = nullableStockStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    message = nullableMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    nextOffer = nullableNextOfferAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    timerRefreshSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    timerMessages = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // With all six keys present, the mask is -1 with its low six bits cleared, which is
        // 0xffffffc0. If only message is missing, bit 2 stays set, the mask becomes 0xffffffc4,
        // and the defaults path runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return StatusOffer(
                    stopAt, stockStatus, message, nextOffer,
                    timerRefreshSeconds, timerMessages
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<StatusOffer>? =
                    this.constructorRef ?:
                    StatusOffer::class.java.getDeclaredConstructor(DateTime::class
                            .java, StockStatus::class.java, StatusOffer
                                    .Message::class.java, StatusOffer
                                    .NextOffer::class.java, Int::class.javaObjectType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Caches the lookup. Two threads racing here each resolve the same constructor, so
            // storing it twice does no harm.
            this.constructorRef = localConstructor!!
            return localConstructor.newInstance(stopAt, stockStatus,
                    message, nextOffer,
                    timerRefreshSeconds, timerMessages, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatusOffer?) {
        // A null value is rejected here. Callers must wrap the adapter with nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in" +
                    " .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null. How that null is emitted depends on
        // the nested adapter and the writer's settings.
        writer.name("stop_at")
        nullableDateTimeAdapter.toJson(writer, value_.stopAt)
        writer.name("global_stock_status")
        nullableStockStatusAdapter.toJson(writer, value_.stockStatus)
        writer.name("message")
        nullableMessageAdapter.toJson(writer, value_.message)
        writer.name("next_offer")
        nullableNextOfferAdapter.toJson(writer, value_.nextOffer)
        writer.name("timer_refresh_seconds")
        nullableIntAdapter.toJson(writer, value_.timerRefreshSeconds)
        writer.name("timer_messages")
        nullableListOfStringAdapter.toJson(writer, value_.timerMessages)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<StatusOffer>? =
            null
}
