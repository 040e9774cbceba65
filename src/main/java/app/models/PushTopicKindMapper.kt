/*
 * Converts the database rows that feed pushTopicKinds back into API PushTopicKind models, copying
 * each stored subscription entity field by field into a PushTopic.
 */
package app.models

import androidx.arch.core.util.Function
import app.entity.PushTopicKindWithPushTopic
import ch.altetor.api.json.PushTopic
import ch.altetor.api.json.PushTopicKind

/**
 * Implements the androidx Function interface, so AlertsRepository can pass a reference to apply
 * into LiveData map.
 */
class PushTopicKindMapper : Function<List<PushTopicKindWithPushTopic>?, List<PushTopicKind>?> {
    override fun apply(input: List<PushTopicKindWithPushTopic>?): List<PushTopicKind>? {
        // A null input list returns null. A kind whose pushTopics is null keeps null rather than
        // becoming an empty list. The output order follows the input list.
        return input?.map { pushTopicKindWithPushTopic ->
            val pushTopics =
                pushTopicKindWithPushTopic.pushTopics?.map { pushTopicSubscriptionEntity ->
                    PushTopic(
                        id = pushTopicSubscriptionEntity.pushTopicId,
                        name = pushTopicSubscriptionEntity.name,
                        identifier = pushTopicSubscriptionEntity.identifier,
                        description = pushTopicSubscriptionEntity.description,
                        onboardingTitle = pushTopicSubscriptionEntity.onboardingTitle,
                        onboardingEmoji = pushTopicSubscriptionEntity.onboardingEmoji,
                        pictogramUrl = pushTopicSubscriptionEntity.pictogramUrl,
                        websiteId = pushTopicSubscriptionEntity.websiteId,
                        websiteIdentifier = pushTopicSubscriptionEntity.websiteIdentifier,
                        websiteName = pushTopicSubscriptionEntity.websiteName,
                        newsletterEnabled = pushTopicSubscriptionEntity.newsletterEnabled,
                        newsletterSubscribed = pushTopicSubscriptionEntity.newsletterSubscribed,
                        pushEnabled = pushTopicSubscriptionEntity.pushEnabled,
                        pushSubscribed = pushTopicSubscriptionEntity.pushSubscribed,
                        title = pushTopicSubscriptionEntity.title,
                        content = pushTopicSubscriptionEntity.content
                    )
                }

            // Only name and identifier are read from the kind entity, so the position index
            // written by savePushTopicInDB is not carried back. A kind saved with a null API
            // identifier was stored as an empty string.
            PushTopicKind(
                name = pushTopicKindWithPushTopic.pushTopicKind.name,
                identifier = pushTopicKindWithPushTopic.pushTopicKind.identifier,
                pushTopics = pushTopics
            )
        }
    }
}
