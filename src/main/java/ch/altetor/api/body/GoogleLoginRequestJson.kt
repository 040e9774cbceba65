/*
 * Data class whose five fields map to snake_case JSON keys; device and locale have no defaults, so
 * they must be supplied, while the three strings default to null.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GoogleLoginRequestJson(
  @Json(name = "google_token")
  public val googleToken: String? = null,
  @Json(name = "device")
  public val device: DeviceDescription,
  @Json(name = "order_reference")
  public val orderReference: String? = null,
  @Json(name = "source_campaign")
  public val sourceCampaign: String? = null,
  @Json(name = "locale")
  public val locale: String,
)
