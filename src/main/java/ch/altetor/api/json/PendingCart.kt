/*
 * Holds a pending cart as read from JSON, with each key mapped by @Json. Every field is nullable
 * and defaults to null. Serializable lets instances be passed as Java-serialized data.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PendingCart(
    @Json(name = "id") val id: String? = null,
    @Json(name = "expired_at") val expiredAt: DateTime? = null,
    @Json(name = "offer_live") val isOfferLive: Boolean? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "notification_content") val notificationContent: String? = null,
) : Serializable
