package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class WordOfTheDayComponent(
  @JsonNameAnnotation(name = "title") override val title: String? = null,
  @JsonNameAnnotation(name = "text") override val text: String? = null,
  @JsonNameAnnotation(name = "expert") val expert: Expert? = null
) : Component(), TextualComponent {
  /**
   * layout is not a constructor parameter, so the generated adapter neither reads nor writes it.
   * Every instance reports WORD_OF_THE_DAY.
   */
  override val layout: LayoutComponent = LayoutComponent.WORD_OF_THE_DAY

  /**
   * Every field defaults to null, so any subset of keys, or an empty object, can be read.
   */
  @JsonClassAnnotation(generateAdapter = true)
  data class Expert(
    @JsonNameAnnotation(name = "avatar_urls") val avatarsUrls: MediaUrls? = null,
    @JsonNameAnnotation(name = "image_urls") val imageUrls: MediaUrls? = null,
    @JsonNameAnnotation(name = "name") val name: String? = null,
    @JsonNameAnnotation(name = "watchword") val watchword: String? = null,
    @JsonNameAnnotation(name = "expert_profile_available") val profilAvailable: Boolean? = null,
    @JsonNameAnnotation(name = "description") val description: String? = null
  )
}
