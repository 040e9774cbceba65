package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Push Subscriptable topics
 */
@JsonClass(generateAdapter = true)
data class PushTopic(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "identifier")
    val identifier: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "onboarding_title")
    val onboardingTitle: String? = null,
    @Json(name = "onboarding_emoji")
    val onboardingEmoji: String? = null,
    @Json(name = "pictogram_svg_url")
    val pictogramUrl: String? = null,
    @Json(name = "website_id")
    val websiteId: String? = null,
    @Json(name = "website_identifier")
    val websiteIdentifier: String? = null,
    @Json(name = "website_name")
    val websiteName: String? = null,
    @Json(name = "newsletter_enabled")
    val newsletterEnabled: Boolean?,
    @Json(name = "newsletter_subscribed")
    val newsletterSubscribed: Boolean?,
    @Json(name = "push_enabled")
    val pushEnabled: Boolean?,
    @Json(name = "push_subscribed")
    val pushSubscribed: Boolean?,
    @Json(name = "announcement")
    val announcement: Announcement? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "content")
    val content: String? = null,
) : Serializable {
}
