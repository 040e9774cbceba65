/*
 * Represents a JSON:API resource of type user_token that carries one nullable token string.
 */
package ch.altetor.api.json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import com.squareup.moshi.Json as g_2

@JsonApi(type = "user_token")
data class UserToken(
  @field:g_2(name = "token")
  val token: String? = null
) : Resource()
