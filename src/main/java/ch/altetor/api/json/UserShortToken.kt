/*
 * Holds a single optional string read from the JSON token key.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserShortToken(
    @Json(name = "token") val token: String? = null,
)
