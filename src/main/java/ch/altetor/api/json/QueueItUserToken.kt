/*
 * Describes a JSON:API resource of type queue_it_user_token with an offer id, token, user id,
 * creation time and expired flag, all nullable.
 */
package ch.altetor.api.json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime
import com.squareup.moshi.Json as g_2

/**
 * The field: target puts each Json name on the backing field, where field-based reading looks for
 * it.
 */
@JsonApi(type = "queue_it_user_token")
data class QueueItUserToken(@field:g_2(name = "offer_id")
                            val offerId: String? = null,
                            @field:g_2(name = "token")
                            val token: String? = null,
                            @field:g_2(name = "user_id")
                            val userId: String? = null,
                            @field:g_2(name = "created_at")
                            val createdAt: DateTime? = null,
                            @field:g_2(name = "expired")
                            val expired: Boolean? = null) : Resource()
