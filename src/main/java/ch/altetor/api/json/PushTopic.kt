package ch.altetor.api.json

import java.io.Serializable

/**
 * Push Subscriptable topics
 */
@pn.JsonClassAnnotation(generateAdapter = true)
data class PushTopic(
    @pn.JsonNameAnnotation(name = "id")
    val id: String? = null,
    @pn.JsonNameAnnotation(name = "name")
    val name: String? = null,
    @pn.JsonNameAnnotation(name = "identifier")
    val identifier: String? = null,
    @pn.JsonNameAnnotation(name = "description")
    val description: String? = null,
    @pn.JsonNameAnnotation(name = "onboarding_title")
    val onboardingTitle: String? = null,
    @pn.JsonNameAnnotation(name = "onboarding_emoji")
    val onboardingEmoji: String? = null,
    @pn.JsonNameAnnotation(name = "pictogram_svg_url")
    val pictogramUrl: String? = null,
    @pn.JsonNameAnnotation(name = "website_id")
    val websiteId: String? = null,
    @pn.JsonNameAnnotation(name = "website_identifier")
    val websiteIdentifier: String? = null,
    @pn.JsonNameAnnotation(name = "website_name")
    val websiteName: String? = null,
    @pn.JsonNameAnnotation(name = "newsletter_enabled")
    val newsletterEnabled: Boolean?,
    @pn.JsonNameAnnotation(name = "newsletter_subscribed")
    val newsletterSubscribed: Boolean?,
    @pn.JsonNameAnnotation(name = "push_enabled")
    val pushEnabled: Boolean?,
    @pn.JsonNameAnnotation(name = "push_subscribed")
    val pushSubscribed: Boolean?,
    @pn.JsonNameAnnotation(name = "announcement")
    val announcement: Announcement? = null,
    @pn.JsonNameAnnotation(name = "title")
    val title: String? = null,
    @pn.JsonNameAnnotation(name = "content")
    val content: String? = null,
) : Serializable {
}
