/*
 * Declares a word-of-the-day component with a nullable title and text and an optional nested
 * Expert, each taking null when its JSON key is absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json

@JsonClassAnnotation(generateAdapter = true)
data class WordOfTheDayComponent(
  @Json(name = "title") override val title: String? = null,
  @Json(name = "text") override val text: String? = null,
  @Json(name = "expert") val expert: Expert? = null
) : Component(), TextualComponent {
  /**
   * The layout is declared in the body rather than in the constructor, so the JSON adapter neither
   * reads nor writes it, and it is always WORD_OF_THE_DAY.
   */
  override val layout: LayoutComponent = LayoutComponent.WORD_OF_THE_DAY

  @JsonClassAnnotation(generateAdapter = true)
  data class Expert(
    @Json(name = "avatar_urls") val avatarsUrls: MediaUrls? = null,
    @Json(name = "image_urls") val imageUrls: MediaUrls? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "watchword") val watchword: String? = null,
    @Json(name = "expert_profile_available") val profilAvailable: Boolean? = null,
    @Json(name = "description") val description: String? = null
  )
}
