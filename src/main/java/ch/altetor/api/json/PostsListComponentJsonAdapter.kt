/*
 * Converts PostsListComponent to and from a JSON object whose only known key is posts, handing the
 * list and its elements to the adapter Moshi supplies for List of PostPreviewComponent. Reading
 * keeps the last posts value seen and skips every other key. Writing always emits posts, even when
 * the list is null. The layout property is neither read nor written.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class PostsListComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostsListComponent>() {
    /**
     * selectName gives the position of the matched name in this list, so 0 is posts and -1 is any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts")

    private val nullableListOfPostPreviewComponentAdapter =
        moshi.adapter<List<PostPreviewComponent>?>(
            Types.newParameterizedType(
                List::class.java,
                PostPreviewComponent::class.java,
            ),
            emptySet(),
            "posts",
        )

    /**
     * The capacity 40 is the exact length of the result: the 21-character prefix, the 18-character
     * class name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("PostsListComponent").append(')')
        }

    override fun fromJson(reader: JsonReader): PostsListComponent {
        var posts: List<PostPreviewComponent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    posts = nullableListOfPostPreviewComponentAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostsListComponent(
            posts = posts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostsListComponent?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts")
        nullableListOfPostPreviewComponentAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }
}
