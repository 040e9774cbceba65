/*
 * Reads and writes PostPreview as a JSON object through Moshi, using the same nine keys as the
 * component adapter. Parsing tracks the keys it has seen in a bit mask and chooses either
 * PostPreview's regular constructor or a cached default-arguments constructor. Absent keys
 * therefore fall back to whatever defaults PostPreview declares. The comments_count key maps to
 * the _commentsCount parameter and property in both directions.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.internal.Util

class PostPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<PostPreview>() {
    /**
     * selectName returns the index into this list, and that index also serves as the when branch
     * and the bit number in fromJson; "redactor" is index 8, bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lead",
        "kind", "kind_localized", "thumbnail_url", "comments_count", "published_at", "redactor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "id")
    private val nullableKindAdapter: JsonAdapter<Post.Kind?> = moshi.adapter(Post.Kind::class.java, Util.NO_ANNOTATIONS,
        "kind")
    /**
     * The requested name is "_commentsCount", which matches the property this adapter serves
     * rather than the JSON key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, Util.NO_ANNOTATIONS,
        "_commentsCount")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, Util.NO_ANNOTATIONS,
        "publishedAt")
    private val nullableRedactorAdapter: JsonAdapter<Redactor?> = moshi.adapter(Redactor::class.java, Util.NO_ANNOTATIONS,
        "redactor")

    /**
     * Holds the reflective constructor, set on first use by the defaults path in fromJson. It is
     * volatile so the stored value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<PostPreview>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PostPreview").append(')')
    }

    override fun fromJson(reader: JsonReader): PostPreview {
        reader.beginObject()

        // Each field read clears its bit; any bit still set means that field takes its default value.
        var mask = -1
        var id: String? = null
        var title: String? = null
        var lead: String? = null
        var kind: Post.Kind? = null
        var kindLocalized: String? = null
        var thumbnailUrl: String? = null
        var commentsCount: Int? = null
        var publishedAt: DateTime? = null
        var redactor: Redactor? = null
        // Loops until the object's keys run out. Keys may arrive in any order because each one is
        // matched by name, not by position.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are dropped along with their values, whether
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    kind = nullableKindAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    kindLocalized = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    commentsCount = nullableIntAdapter.fromJson(reader)
                    // Bit 0x40 belongs to index 6. Once it is cleared, comments_count counts as
                    // supplied even if its value was JSON null.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    publishedAt = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    redactor = nullableRedactorAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // The mask equals ~0x1ff only after all nine bits were cleared. For example, a body with
        // every key except redactor leaves the mask at ~0xff with bit 0x100 still set, so the else
        // branch is taken.
        if (mask == 0x1ff.inv()) {
            // Uses named arguments, and the parsed commentsCount goes to the _commentsCount
            // parameter.
            return PostPreview(
                id = id,
                title = title,
                lead = lead,
                kind = kind,
                kindLocalized = kindLocalized,
                thumbnailUrl = thumbnailUrl,
                _commentsCount = commentsCount,
                publishedAt = publishedAt,
                redactor = redactor
            )
        } else {
            // The parameter types must match PostPreview's default-arguments constructor exactly,
            // ending with an int mask and the marker class, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<PostPreview> = this.constructorRef ?:
            PostPreview::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Post.Kind::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, DateTime::class.java, Redactor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments go in declaration order. In the missing-redactor example, mask bit 0x100
            // makes redactor take PostPreview's default, while the eight values that were read are
            // used as given.
            return localConstructor.newInstance(
                id,
                title,
                lead,
                kind,
                kindLocalized,
                thumbnailUrl,
                commentsCount,
                publishedAt,
                redactor,
                mask,
                /*DefaultConstructorMarker=*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, preview: PostPreview?) {
        if (preview == null) {
            // A null top-level value is refused with an exception instead of producing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, preview.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, preview.title)

        writer.name("lead")
        nullableStringAdapter.toJson(writer, preview.lead)

        writer.name("kind")
        nullableKindAdapter.toJson(writer, preview.kind)

        writer.name("kind_localized")
        nullableStringAdapter.toJson(writer, preview.kindLocalized)

        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, preview.thumbnailUrl)

        writer.name("comments_count")
        // Writes from _commentsCount under the comments_count key, mirroring the read side.
        nullableIntAdapter.toJson(writer, preview._commentsCount)

        writer.name("published_at")
        nullableDateTimeAdapter.toJson(writer, preview.publishedAt)

        writer.name("redactor")
        nullableRedactorAdapter.toJson(writer, preview.redactor)

        writer.endObject()
    }
}
