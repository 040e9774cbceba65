/*
 * Maps PostStatus to and from a JSON object with one "bookmarked" key. Reading uses a one-bit mask
 * to tell whether the key appeared. If it did, the plain constructor is called; if not, a cached
 * default-arguments constructor applies PostStatus's default. Writing always names the key.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

import com.squareup.moshi.internal.Util

class PostStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PostStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarked")

    /**
     * Uses the boxed Boolean type to match the nullable property and the Boolean slot of the
     * reflective constructor lookup.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, Util.NO_ANNOTATIONS, "bookmarked")

    @Volatile
    private var constructorRef: Constructor<PostStatus>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PostStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): PostStatus {
        reader.beginObject()

        var bookmarked: Boolean? = null
        // The field's bit is cleared once read; if still set, the default value is used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookmarked = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked. {"bookmarked":true} leaves the mask at ~0x1 and takes this
        // branch, while {} leaves it at -1 and takes the else branch.
        if (mask == 0x1.inv()) {
            return PostStatus(bookmarked = bookmarked)
        } else {
            // Follows the same lookup pattern as the other adapters, with one Boolean parameter
            // before the int mask and the marker; the constructor is stored for later calls.
            val localConstructor: Constructor<PostStatus> = this.constructorRef ?:
            PostStatus::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // With a mask of -1, bit 0 is set, so bookmarked takes its declared default, null.
            return localConstructor.newInstance(
                bookmarked,
                mask,
                /*DefaultConstructorMarker=*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, status: PostStatus?) {
        if (status == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked")
        nullableBooleanAdapter.toJson(writer, status.bookmarked)

        writer.endObject()
    }
}
