/*
 * Nullable-field model of a cashback offer with a nested Information block; every property
 * defaults to null, and @JsonClass requests generated Moshi adapters for both classes.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Cashback(
  @Json(name = "cta")
  public val cta: String? = null,
  @Json(name = "description")
  public val description: String? = null,
  @Json(name = "information")
  public val information: Information? = null
) {
  @JsonClass(generateAdapter = true)
  public data class Information(
    @Json(name = "title")
    public val title: String? = null,
    @Json(name = "description")
    public val description: String? = null
  )
}
