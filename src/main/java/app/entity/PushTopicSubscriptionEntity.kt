/*
 * Room row for one push or newsletter topic, keyed by pushTopicId, holding its texts, onboarding
 * title and emoji, pictogram, owning website and four nullable flags for newsletter and push
 * availability and subscription. pushTopicIdentifier is the column that PushTopicKindWithPushTopic
 * matches against a kind's identifier. The topic's own identifier field is a separate value and
 * takes no part in that join. The class is Serializable, and its fields are JVM fields with no
 * getters.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The primary key is pushTopicId, so two rows may share identifier or pushTopicIdentifier but
 * never pushTopicId.
 */
@Entity(
    tableName = "push_topics",
)
@JsonClass(generateAdapter = false)
class PushTopicSubscriptionEntity(
    @PrimaryKey
    @JvmField val pushTopicId: String,
    @JvmField val name: String?,
    @JvmField val identifier: String?,
    @JvmField val description: String?,
    @JvmField val onboardingTitle: String?,
    @JvmField val onboardingEmoji: String?,
    @JvmField val pictogramUrl: String?,
    @JvmField val websiteId: String?,
    @JvmField val websiteIdentifier: String?,
    @JvmField val websiteName: String?,
    @JvmField val newsletterEnabled: Boolean?,
    @JvmField val newsletterSubscribed: Boolean?,
    @JvmField val pushEnabled: Boolean?,
    @JvmField val pushSubscribed: Boolean?,
    @JvmField val title: String?,
    @JvmField val content: String?,
    @JvmField val pushTopicIdentifier: String?,
): Serializable {
    /**
     * Compares all seventeen properties, flags included. An instance whose pushSubscribed went
     * from null to false is therefore unequal to the old one, even though both may read as not
     * subscribed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTopicSubscriptionEntity) return false

        if (pushTopicId != other.pushTopicId) return false
        if (name != other.name) return false
        if (identifier != other.identifier) return false
        if (description != other.description) return false
        if (onboardingTitle != other.onboardingTitle) return false
        if (onboardingEmoji != other.onboardingEmoji) return false
        if (pictogramUrl != other.pictogramUrl) return false
        if (websiteId != other.websiteId) return false
        if (websiteIdentifier != other.websiteIdentifier) return false
        if (websiteName != other.websiteName) return false
        // The four Boolean flags are nullable, so each compares across three states: null, false
        // and true.
        if (newsletterEnabled != other.newsletterEnabled) return false
        if (newsletterSubscribed != other.newsletterSubscribed) return false
        if (pushEnabled != other.pushEnabled) return false
        if (pushSubscribed != other.pushSubscribed) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (pushTopicIdentifier != other.pushTopicIdentifier) return false

        return true
    }

    /**
     * Folds fields in declaration order as 31 * result + hash, with null as 0 and pushTopicId as
     * the seed. Example: a topic with only pushTopicId set hashes to pushTopicId.hashCode() *
     * 31^16, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = pushTopicId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (onboardingTitle?.hashCode() ?: 0)
        result = 31 * result + (onboardingEmoji?.hashCode() ?: 0)
        result = 31 * result + (pictogramUrl?.hashCode() ?: 0)
        result = 31 * result + (websiteId?.hashCode() ?: 0)
        result = 31 * result + (websiteIdentifier?.hashCode() ?: 0)
        result = 31 * result + (websiteName?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null flag (0) and a false
        // flag still hash differently.
        result = 31 * result + (newsletterEnabled?.hashCode() ?: 0)
        result = 31 * result + (newsletterSubscribed?.hashCode() ?: 0)
        result = 31 * result + (pushEnabled?.hashCode() ?: 0)
        result = 31 * result + (pushSubscribed?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (pushTopicIdentifier?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all fields in declaration order, including content, which may be long.
     */
    override fun toString(): String {
        return "PushTopicSubscriptionEntity(" +
                "pushTopicId=$pushTopicId, " +
                "name=$name, " +
                "identifier=$identifier, " +
                "description=$description, " +
                "onboardingTitle=$onboardingTitle, " +
                "onboardingEmoji=$onboardingEmoji, " +
                "pictogramUrl=$pictogramUrl, " +
                "websiteId=$websiteId, " +
                "websiteIdentifier=$websiteIdentifier, " +
                "websiteName=$websiteName, " +
                "newsletterEnabled=$newsletterEnabled, " +
                "newsletterSubscribed=$newsletterSubscribed, " +
                "pushEnabled=$pushEnabled, " +
                "pushSubscribed=$pushSubscribed, " +
                "title=$title, " +
                "content=$content, " +
                "pushTopicIdentifier=$pushTopicIdentifier)"
    }
}
