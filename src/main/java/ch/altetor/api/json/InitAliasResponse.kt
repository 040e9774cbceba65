/*
 * Holds an optional, mutable mobile token read from the mobile_token JSON key.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InitAliasResponse(
        @Json(name = "mobile_token") var mobileToken: String? = null
) : Serializable
