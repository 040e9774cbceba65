/*
 * Converts ComponentSlider.Media to and from JSON with Moshi, matching ten snake_case keys to the
 * item's properties. Reading walks the object once and stores each recognised value in a local,
 * noting that its key appeared. It then builds a default Media and copies over only the values
 * whose keys appeared. Writing emits the same ten keys in a fixed order. The image_urls key is not
 * among them, so it is skipped like any unknown key when reading and is never written.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ComponentSlider_MediaJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentSlider.Media>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_embedded", "image_ratio",
            "image_url", "lisibility_mode", "night_mode", "video_iframe_url", "video_identifier",
            "video_provider", "video_source_url", "video_thumbnail_url")

    /**
     * Adapters are fetched from Moshi once, when this adapter is built. One adapter per value type
     * is shared by every field of that type, so the string adapter serves seven fields and the
     * boolean adapter two.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageEmbedded")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "imageRatio")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lisibilityMode")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ComponentSlider.Media")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ComponentSlider.Media {
        var imageEmbedded: String? = null
        var imageRatio: Float? = null
        var imageUrl: String? = null
        var lisibilityMode: Boolean? = null
        var nightMode: Boolean? = null
        var videoIFrameUrl: String? = null
        var videoIdentifier: String? = null
        var videoProvider: String? = null
        var videoSourceUrl: String? = null
        var videoThumbnailUrl: String? = null
        // Each _set flag separates a key that was absent from one present with a JSON null. Only a
        // present key, even one holding null, is assigned to the result.
        var imageEmbedded_set = 0
        var imageRatio_set = 0
        var imageUrl_set = 0
        var lisibilityMode_set = 0
        var nightMode_set = 0
        var videoIFrameUrl_set = 0
        var videoIdentifier_set = 0
        var videoProvider_set = 0
        var videoSourceUrl_set = 0
        var videoThumbnailUrl_set = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1. Both its name and its value must be skipped so the reader
            // lands on the next name rather than inside a leftover value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // The nullable adapters return null for a JSON null instead of failing, so an
                    // explicit null is stored and flagged like any other value.
                    imageEmbedded = nullableStringAdapter.fromJson(reader)
                    imageEmbedded_set = 1
                    continue
                }

                1 -> {
                    imageRatio = nullableFloatAdapter.fromJson(reader)
                    imageRatio_set = 1
                    continue
                }

                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    imageUrl_set = 1
                    continue
                }

                3 -> {
                    lisibilityMode = nullableBooleanAdapter.fromJson(reader)
                    lisibilityMode_set = 1
                    continue
                }

                4 -> {
                    nightMode = nullableBooleanAdapter.fromJson(reader)
                    nightMode_set = 1
                    continue
                }

                5 -> {
                    videoIFrameUrl = nullableStringAdapter.fromJson(reader)
                    videoIFrameUrl_set = 1
                    continue
                }

                6 -> {
                    videoIdentifier = nullableStringAdapter.fromJson(reader)
                    videoIdentifier_set = 1
                    continue
                }

                7 -> {
                    videoProvider = nullableStringAdapter.fromJson(reader)
                    videoProvider_set = 1
                    continue
                }

                8 -> {
                    videoSourceUrl = nullableStringAdapter.fromJson(reader)
                    videoSourceUrl_set = 1
                    continue
                }

                9 -> {
                    videoThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    videoThumbnailUrl_set = 1
                    continue
                }
            }
        }
        // The object must be closed before building the result, so the reader is left just after
        // this item for whatever reads next.
        reader.endObject()
        // Starting from the no-argument instance keeps the property initialisers for every key
        // that never appeared. For example, input containing only image_url leaves the other nine
        // properties null.
        val result = ComponentSlider.Media()
        if (imageEmbedded_set != 0) {
            result.imageEmbedded = imageEmbedded
        }
        if (imageRatio_set != 0) {
            result.imageRatio = imageRatio
        }
        if (imageUrl_set != 0) {
            result.imageUrl = imageUrl
        }
        if (lisibilityMode_set != 0) {
            result.lisibilityMode = lisibilityMode
        }
        if (nightMode_set != 0) {
            result.nightMode = nightMode
        }
        if (videoIFrameUrl_set != 0) {
            result.videoIFrameUrl = videoIFrameUrl
        }
        if (videoIdentifier_set != 0) {
            result.videoIdentifier = videoIdentifier
        }
        if (videoProvider_set != 0) {
            result.videoProvider = videoProvider
        }
        if (videoSourceUrl_set != 0) {
            result.videoSourceUrl = videoSourceUrl
        }
        if (videoThumbnailUrl_set != 0) {
            result.videoThumbnailUrl = videoThumbnailUrl
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ComponentSlider.Media?) {
        // This adapter cannot write a null item itself. A caller that may pass null has to wrap it
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether such null pairs appear in the
        // output depends on the writer's null-serialisation setting.
        writer.beginObject()
        writer.name("image_embedded")
        nullableStringAdapter.toJson(writer, value_.imageEmbedded)
        writer.name("image_ratio")
        nullableFloatAdapter.toJson(writer, value_.imageRatio)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("lisibility_mode")
        nullableBooleanAdapter.toJson(writer, value_.lisibilityMode)
        writer.name("night_mode")
        nullableBooleanAdapter.toJson(writer, value_.nightMode)
        writer.name("video_iframe_url")
        nullableStringAdapter.toJson(writer, value_.videoIFrameUrl)
        writer.name("video_identifier")
        nullableStringAdapter.toJson(writer, value_.videoIdentifier)
        writer.name("video_provider")
        nullableStringAdapter.toJson(writer, value_.videoProvider)
        writer.name("video_source_url")
        nullableStringAdapter.toJson(writer, value_.videoSourceUrl)
        writer.name("video_thumbnail_url")
        nullableStringAdapter.toJson(writer, value_.videoThumbnailUrl)
        writer.endObject()
    }
}
