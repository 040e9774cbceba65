/*
 * Holds a text block's optional title, text and media; layout is always TEXT and, declared outside
 * the constructor, is never read or written by TextComponentJsonAdapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextComponent(
    @Json(name = "title") override val title: String? = null,
    @Json(name = "text") override val text: String? = null,
    @Json(name = "media") val media: MediaUrls? = null
) : Component(), TextualComponent {
    override val layout: LayoutComponent = LayoutComponent.TEXT
}
