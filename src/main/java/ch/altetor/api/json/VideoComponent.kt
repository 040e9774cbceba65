/*
 * Holds a video component's JSON fields, all nullable and defaulting to null, and fixes its layout
 * to VIDEO whatever data is parsed.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class VideoComponent(
  @g_2(name = "loop")
  val loop: Boolean? = null,
  @g_2(name = "autoplay")
  val autoplay: Boolean? = null,
  @g_2(name = "ratio")
  val ratio: String? = null,
  @g_2(name = "provider")
  val provider: String? = null,
  @g_2(name = "identifier")
  val identifier: String? = null,
  @g_2(name = "embed_url")
  val embedUrl: String? = null,
  @g_2(name = "thumbnail_url")
  val thumbnailUrl: String? = null,
  @g_2(name = "thumbnail_ratio")
  val thumbnailRatio: Float? = null
) : Component() {
  /**
   * Layout is not a constructor parameter, so the Moshi adapter never reads it from JSON or writes
   * it to JSON.
   */
  override val layout: LayoutComponent = LayoutComponent.VIDEO
}
