/*
 * Converts MarketingCard to and from a JSON object. Each value is handed to a nullable adapter
 * that is fetched from Moshi once, when the adapter is built. Reading matches keys against a fixed
 * option list and records in a bit mask which properties arrived. It then picks either the primary
 * constructor or a defaults constructor found by reflection. The key list, the when branches, the
 * mask bits and the constructor argument order must all stay aligned. Writing emits the same ten
 * keys in the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class MarketingCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingCard>() {
    /**
     * Holds the defaults constructor after its first reflective lookup; it is volatile so other
     * threads see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingCard>? = null

    /**
     * selectName returns the index in this list, so redirect_url is 3 and must pair with branch 3
     * and mask bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "subtitle", "redirect_url", "media_type", "media_url", "ratio",
        "show_sound_button", "stopAt", "live")

    /**
     * Shared by all five string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableMediaTypeAdapter: JsonAdapter<MarketingCard.MediaType?> =
        moshi.adapter(MarketingCard.MediaType::class.java, emptySet(), "mediaType")

    /**
     * javaObjectType requests the boxed Float adapter, which can carry null; the same holds for
     * Boolean below.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "ratio")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showSoundButton")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "stopAt")

    /**
     * Builds the parameterized type Map<String, String> so Moshi supplies a map adapter with
     * String keys and values.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String,String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "live")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("MarketingCard").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MarketingCard {
        reader.beginObject()

        // Each bit still set marks a property absent from the JSON
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var redirectUrl: String? = null
        var mediaType: MarketingCard.MediaType? = null
        var mediaUrl: String? = null
        var ratio: Float? = null
        var showSoundButton: Boolean? = null
        var stopAt: DateTime? = null
        var live: Map<String,String>? = null

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so extra fields from the
            // server do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is JSON null; if only id
                    // was read, mask0 is -2.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    mediaType = nullableMediaTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    mediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    ratio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    showSoundButton = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    stopAt = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    live = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }

        reader.endObject()

        // -1024 is -1 with the ten low bits cleared, which means every key was present, so the
        // primary constructor is called directly with no reflection.
        if (mask0 == -1024) {
            return MarketingCard(
                id = id,
                title = title,
                subtitle = subtitle,
                redirectUrl = redirectUrl,
                mediaType = mediaType,
                mediaUrl = mediaUrl,
                ratio = ratio,
                showSoundButton = showSoundButton,
                stopAt = stopAt,
                live = live
            )
        }

        // Some properties are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<MarketingCard> = this.constructorRef
            ?: MarketingCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, MarketingCard.MediaType::class.java, String::class.java,
                Float::class.javaObjectType, Boolean::class.javaObjectType, DateTime::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // Each bit still set in mask0 tells the synthetic constructor to use the declared default
        // for that parameter. All defaults are null, so a missing key ends up null, the same as
        // the value passed. The constructor is looked up once and then reused from constructorRef.
        return localConstructor.newInstance(
            id,
            title,
            subtitle,
            redirectUrl,
            mediaType,
            mediaUrl,
            ratio,
            showSoundButton,
            stopAt,
            live,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes every key in option order; whether a null property still leaves its key in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, card: MarketingCard?) {
        // A null card is rejected here; callers that need null must wrap this adapter with
        // nullSafe().
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")

        nullableStringAdapter.toJson(writer, card.id)

        writer.name("title")

        nullableStringAdapter.toJson(writer, card.title)

        writer.name("subtitle")

        nullableStringAdapter.toJson(writer, card.subtitle)

        writer.name("redirect_url")

        nullableStringAdapter.toJson(writer, card.redirectUrl)

        writer.name("media_type")

        nullableMediaTypeAdapter.toJson(writer, card.mediaType)

        writer.name("media_url")

        nullableStringAdapter.toJson(writer, card.mediaUrl)

        writer.name("ratio")

        nullableFloatAdapter.toJson(writer, card.ratio)

        writer.name("show_sound_button")

        nullableBooleanAdapter.toJson(writer, card.showSoundButton)

        // The camelCase key matches the read option, so a written card reads back with its stop
        // time.
        writer.name("stopAt")

        nullableDateTimeAdapter.toJson(writer, card.stopAt)

        writer.name("live")

        nullableMapOfStringStringAdapter.toJson(writer, card.live)

        writer.endObject()
    }
}
