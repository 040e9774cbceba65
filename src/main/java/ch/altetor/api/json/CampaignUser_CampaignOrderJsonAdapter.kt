/*
 * Converts CampaignUser.CampaignOrder to and from a JSON object with seven keys: six strings and
 * one DateTime under "created_at". Decoding reads each recognized key into a local and clears one
 * mask bit per key. It then uses the plain constructor when all seven keys arrived, and a cached
 * reflective default-argument constructor otherwise. Encoding emits the seven keys in the same
 * order as the options list.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

import org.joda.time.DateTime

class CampaignUser_CampaignOrderJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignUser.CampaignOrder>() {

    /**
     * Index n in this list pairs with when branch n and mask bit n; for example, "created_at" is
     * index 1.
     */
    private val options = JsonReader.Options.of("reference", "created_at", "title", "subtitle", "preview_url", "tiny_preview_url", "website_name")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "reference")
    /**
     * created_at is converted by whatever DateTime adapter the Moshi instance resolves; this class
     * does no date parsing of its own.
     */
    private val nullableDateTimeAdapter = moshi.adapter<DateTime?>(DateTime::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<CampaignUser.CampaignOrder>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CampaignUser.CampaignOrder {
        reader.beginObject()

        var reference: String? = null
        var createdAt: DateTime? = null
        var title: String? = null
        var subtitle: String? = null
        var previewUrl: String? = null
        var tinyPreviewUrl: String? = null
        var websiteName: String? = null
        // Example: an order with only "reference" and "title" clears bits 0 and 2, which leaves
        // -6. The other five parameters then take their declared defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // An explicit null and an absent created_at both leave createdAt null. Only
                    // the absent case leaves bit 1 set, so only then does the declared default
                    // apply.
                    createdAt = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    previewUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    tinyPreviewUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    websiteName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // All seven fields present: use the primary constructor
        if (mask == 127.inv()) {
            // 127 covers the low seven bits, so this branch runs only when every key was read at
            // least once.
            return CampaignUser.CampaignOrder(
                reference,
                createdAt,
                title,
                subtitle,
                previewUrl,
                tinyPreviewUrl,
                websiteName
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The lookup lists the seven property types, then the Int mask and the
                // DefaultConstructorMarker that Kotlin appends to the default-argument
                // constructor. This list must keep matching the class's constructor signature.
                constructor = CampaignUser.CampaignOrder::class.java.getDeclaredConstructor(
                    String::class.java,
                    DateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching the constructor means the reflective lookup happens only once per
                // adapter instance.
                this.constructorRef = constructor
            }
            // Parameters whose bit is set in mask receive their declared defaults, so the nulls
            // passed in those positions are ignored.
            val instance = constructor.newInstance(
                reference,
                createdAt,
                title,
                subtitle,
                previewUrl,
                tinyPreviewUrl,
                websiteName,
                mask,
                null
            )
            return instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CampaignUser.CampaignOrder?) {
        // A null root value is rejected; nullable output needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All seven keys are written in options order. Null values are emitted only if the writer
        // is set to serialize nulls.
        writer.beginObject()
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("created_at")
        nullableDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("preview_url")
        nullableStringAdapter.toJson(writer, value_.previewUrl)
        writer.name("tiny_preview_url")
        nullableStringAdapter.toJson(writer, value_.tinyPreviewUrl)
        writer.name("website_name")
        nullableStringAdapter.toJson(writer, value_.websiteName)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 = 21 prefix characters + 26 for the nested type name + 1 closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("CampaignUser.CampaignOrder").append(')')
        }
    }
}
