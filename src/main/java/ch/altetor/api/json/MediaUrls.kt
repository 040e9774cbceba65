/*
 * Holds media variants keyed by string in an insertion-ordered map, each MediaUrl giving a format,
 * width, address and image ratio. Deserializer turns a plain JSON object of MediaUrl values into
 * MediaUrls and back. A GIF check runs over the entries.
 */
package ch.altetor.api.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

@JsonClass(generateAdapter = true)
class MediaUrls() : Serializable{
    /**
     * LinkedHashMap keeps insertion order, so map and entries see keys in the order they were put
     * or read.
     */
    val urls = LinkedHashMap<String, MediaUrl>()
    constructor(url: String?) : this() {
        put("", MediaUrl(url = url))
    }

    @JsonClass(generateAdapter = true)
    data class MediaUrl(
        @Json(name = "format")
        val format: String? = null,
        @Json(name = "width")
        val width: Int? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "image_ratio")
        val _ratio: Float? = null
    ) : Serializable {
        /**
         * A missing image_ratio counts as 1.
         */
        fun getRatio() = _ratio ?: 1f
        fun isGif(): Boolean{
            return try {
                // Takes the last dot-separated part of the URL path and lowercases it, so path
                // /img/a.GIF gives true; a null or malformed url gives false.
                URL(url?: throw MalformedURLException("url is null")).path.split(".").lastOrNull()?.lowercase(Locale.getDefault()) == "gif"
            }catch (ex: MalformedURLException){
                false
            }
        }
    }

    inline fun <R> map(transform: (Map.Entry<String, MediaUrl>) -> R): List<R> = urls.map(transform)

    operator fun get(key: String) = urls[key]

    fun entries() = urls.entries

    fun put(key: String, mediaUrl: MediaUrl) {
        urls[key] = mediaUrl
    }

    fun putAll(other: MediaUrls) {
        urls.putAll(other.urls)
    }

    val isNotEmpty get() = urls.isNotEmpty()

    val isEmpty get() = urls.isEmpty()

    /**
     * Compares key by key and ignores order; a key missing from other looks up null and fails the
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is MediaUrls) return false
        if(urls.size != other.urls.size) return false
        return urls.keys.all { urls[it] == other.urls[it] }
    }

    override fun hashCode(): Int {
        return urls.hashCode()
    }

    class Deserializer {
        @FromJson
        fun fromJson(json: Map<String, MediaUrl>): MediaUrls {
            return MediaUrls().apply {
                urls.putAll(json)
            }
        }

        @ToJson
        fun toJson(value: MediaUrls): Map<String, MediaUrl> {
            return value.urls.toMap()
        }
    }

    fun isGif(): Boolean{
        return urls.values.any{
            it.isGif()
        }
    }
}
