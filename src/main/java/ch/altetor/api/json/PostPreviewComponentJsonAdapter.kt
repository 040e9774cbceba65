/*
 * Converts PostPreviewComponent to and from a JSON object with Moshi. fromJson sends each known
 * key's value to a delegate adapter and records in a bit mask which of the nine fields it saw. It
 * then calls either the ordinary constructor or a cached default-arguments constructor. toJson
 * writes the nine keys back in a fixed order through the same delegates, which are fetched once
 * from Moshi when the adapter is built.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import org.joda.time.DateTime

import com.squareup.moshi.internal.Util

class PostPreviewComponentJsonAdapter(moshi: Moshi) : JsonAdapter<PostPreviewComponent>() {
    /**
     * The position of a name in this list is the index selectName returns. The when branches and
     * mask bits in fromJson follow the same order: "kind" is index 3 and bit 0x8, so reordering
     * names here means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "lead",
        "kind", "kind_localized", "thumbnail_url", "comments_count", "published_at", "redactor")

    /**
     * One adapter serves all five string fields (id, title, lead, kind_localized and
     * thumbnail_url), even though it is requested under the name "id".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "id")
    private val nullableKindAdapter: JsonAdapter<Post.Kind?> = moshi.adapter(Post.Kind::class.java, Util.NO_ANNOTATIONS,
        "kind")
    /**
     * Uses the boxed Integer type to match the nullable commentsCount and the Integer slot in the
     * reflective constructor lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, Util.NO_ANNOTATIONS,
        "commentsCount")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, Util.NO_ANNOTATIONS,
        "publishedAt")
    private val nullableRedactorAdapter: JsonAdapter<Redactor?> = moshi.adapter(Redactor::class.java, Util.NO_ANNOTATIONS,
        "redactor")

    /**
     * Filled on the first fromJson call that needs defaults and reused after that. It is volatile
     * so other threads see the stored constructor, and a race only repeats the lookup of the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostPreviewComponent>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PostPreviewComponent").append(')')
    }

    override fun fromJson(reader: JsonReader): PostPreviewComponent {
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
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the input don't make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A JSON null also clears the bit. A repeated key overwrites the earlier
                    // value, and its bit is already clear.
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
        // There are nine bits for nine fields, and the mask equals ~0x1ff only when every key was
        // present, so the plain constructor needs no defaults. For example, with just id and title
        // read the mask is ~0x3, so the else branch runs.
        if (mask == 0x1ff.inv()) {
            return PostPreviewComponent(
                id = id,
                title = title,
                lead = lead,
                kind = kind,
                kindLocalized = kindLocalized,
                thumbnailUrl = thumbnailUrl,
                commentsCount = commentsCount,
                publishedAt = publishedAt,
                redactor = redactor
            )
        } else {
            // Looks up Kotlin's default-arguments constructor, which takes the nine property
            // types, then an int mask and the marker class. The lookup happens once and the result
            // is stored in constructorRef.
            val localConstructor: Constructor<PostPreviewComponent> = this.constructorRef ?:
            PostPreviewComponent::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Post.Kind::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, DateTime::class.java, Redactor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Passing the mask makes each field whose bit is still set take its declared default
            // (null here) instead of the local value. In the id-and-title example, lead through
            // redactor use their defaults.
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

    override fun toJson(writer: JsonWriter, component: PostPreviewComponent?) {
        if (component == null) {
            // A null top-level value is rejected with an exception rather than written as JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys go through their delegates in the same order as options; layout is not
        // written.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, component.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, component.title)

        writer.name("lead")
        nullableStringAdapter.toJson(writer, component.lead)

        writer.name("kind")
        nullableKindAdapter.toJson(writer, component.kind)

        writer.name("kind_localized")
        nullableStringAdapter.toJson(writer, component.kindLocalized)

        writer.name("thumbnail_url")
        nullableStringAdapter.toJson(writer, component.thumbnailUrl)

        writer.name("comments_count")
        nullableIntAdapter.toJson(writer, component.commentsCount)

        writer.name("published_at")
        nullableDateTimeAdapter.toJson(writer, component.publishedAt)

        writer.name("redactor")
        nullableRedactorAdapter.toJson(writer, component.redactor)

        writer.endObject()
    }
}
