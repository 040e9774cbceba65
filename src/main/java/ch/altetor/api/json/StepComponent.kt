/*
 * Declares the JSON model for a step layout component: an optional title and a list of items. Each
 * item has a title, text, images and a position, and every property defaults to null, so absent
 * keys leave nulls.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import java.io.Serializable

@JsonClassAnnotation(generateAdapter = true)
public data class StepComponent(
  @JsonNameAnnotation(name = "title") public val title: String? = null,
  @JsonNameAnnotation(name = "items") public var items: List<Item>? = null
) : Component() {
  /**
   * Fixed to STEP and not a constructor parameter, so the adapter neither reads it from JSON nor
   * writes it out.
   */
  public override val layout: LayoutComponent = LayoutComponent.STEP

  @JsonClassAnnotation(generateAdapter = true)
  public data class Item(
    @JsonNameAnnotation(name = "title") public val title: String? = null,
    @JsonNameAnnotation(name = "text") public val text: String? = null,
    @JsonNameAnnotation(name = "image_urls") public val imageUrl: MediaUrls? = null,
    @JsonNameAnnotation(name = "position") public val position: Int? = null
  ) : Serializable
}
