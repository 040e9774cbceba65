/*
 * Models a mosaic response: a nullable list of offers plus nullable metadata with marketing cards
 * and a dark-mode flag. Of all these parameters, only darkMode has a default.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Mosaic(
  @Json(name = "offers")
  public val offersMosaic: List<OfferMosaic>?,
  @Json(name = "meta")
  public val meta: Meta?,
) {
  @JsonClass(generateAdapter = true)
  public data class Meta(
    @Json(name = "mosaic_cards")
    public val marketingCards: List<MarketingCard>?,
    @Json(name = "dark_mode")
    public val darkMode: Boolean? = null,
  )
}
