/*
 * Converts a Survey to and from a JSON object with seven known keys. One nullable String adapter
 * serves the five string fields, and separate adapters handle the rating list and the UI copy.
 * While reading, a bitmask records which keys appeared. If every key appeared, the primary
 * constructor is called directly; otherwise the default-argument constructor is called through
 * reflection and cached after its first lookup. Writing emits all seven keys from the raw nullable
 * properties.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SurveyJsonAdapter(moshi: Moshi) : JsonAdapter<Survey>() {

    /**
     * Each name's index here is the branch number that selectName returns in fromJson, so this
     * order must stay in step with the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "question",
        "location",
        "form_url",
        "survey_platform_id",
        "rating_items",
        "ui_copy",
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_id")
    private val nullableListOfRatingItemAdapter: JsonAdapter<List<Survey.RatingItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Survey.RatingItem::class.java),
            emptySet(),
            "ratingItems",
        )
    private val nullableUiCopyAdapter: JsonAdapter<Survey.UiCopy?> =
        moshi.adapter(Survey.UiCopy::class.java, emptySet(), "uiCopy")

    /**
     * Volatile, so a constructor stored by one thread is seen by others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Survey>? = null

    override fun fromJson(reader: JsonReader): Survey {
        var id: String? = null
        var question: String? = null
        var location: String? = null
        var formUrl: String? = null
        var surveyPlatformId: String? = null
        var ratingItems: List<Survey.RatingItem>? = null
        var uiCopy: Survey.UiCopy? = null
        // Each bit cleared marks a field present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and their value is skipped, so extra JSON fields are ignored
            // rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }

                0 -> {
                    // A key that is present with a JSON null still clears its bit, so
                    // present-but-null is tracked apart from absent, although both leave the
                    // variable null.
                    id = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000001.inv()
                }

                1 -> {
                    question = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000002.inv()
                }

                2 -> {
                    location = nullableStringAdapter.fromJson(reader); mask =
                        mask and 0x00000004.inv()
                }

                3 -> {
                    formUrl = nullableStringAdapter.fromJson(reader); mask =
                        mask and 0x00000008.inv()
                }

                4 -> {
                    surveyPlatformId = nullableStringAdapter.fromJson(reader); mask =
                        mask and 0x00000010.inv()
                }

                5 -> {
                    ratingItems = nullableListOfRatingItemAdapter.fromJson(reader); mask =
                        mask and 0x00000020.inv()
                }

                6 -> {
                    uiCopy = nullableUiCopyAdapter.fromJson(reader); mask =
                        mask and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is the mask with its low seven bits cleared, meaning all seven keys were
        // read. For example, if only id and question are present, the mask is 0xfffffffc and the
        // else branch runs.
        return if (mask == 0xffffff80.toInt()) {
            Survey(id, question, location, formUrl, surveyPlatformId, ratingItems, uiCopy)
        } else {
            // The extra Int carries the mask, where a set bit tells the constructor to use that
            // parameter's default (null for every parameter here); the marker argument is passed
            // as null.
            val ref = constructorRef ?: Survey::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, List::class.java, Survey.UiCopy::class.java,
                Integer.TYPE, DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
            ref.newInstance(id, question, location, formUrl, surveyPlatformId, ratingItems, uiCopy, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Survey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The raw _id is written rather than id, so an id that was null goes out as null, not as
        // the empty string.
        writer.name("id"); nullableStringAdapter.toJson(writer, value_._id)
        writer.name("question"); nullableStringAdapter.toJson(writer, value_.question)
        writer.name("location"); nullableStringAdapter.toJson(writer, value_._location)
        writer.name("form_url"); nullableStringAdapter.toJson(writer, value_._formUrl)
        writer.name("survey_platform_id"); nullableStringAdapter.toJson(
            writer,
            value_._surveyPlatformId
        )
        writer.name("rating_items"); nullableListOfRatingItemAdapter.toJson(
            writer,
            value_.ratingItems
        )
        writer.name("ui_copy"); nullableUiCopyAdapter.toJson(writer, value_.uiCopy)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(Survey); 28 is only the builder's starting
     * capacity.
     */
    override fun toString(): String =
        StringBuilder(28).apply { append("GeneratedJsonAdapter(").append("Survey").append(')') }
            .toString()
}
