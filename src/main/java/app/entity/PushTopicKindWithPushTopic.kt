/*
 * Room query result joining one PushTopicKindEntity to every PushTopicSubscriptionEntity whose
 * pushTopicIdentifier equals the kind's identifier. Room loads the kind row, then fills the list
 * with a second query.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class PushTopicKindWithPushTopic(
    @Embedded
    val pushTopicKind: PushTopicKindEntity,

    @Relation(
        parentColumn = "identifier",
        entityColumn = "pushTopicIdentifier"
    )
    val pushTopics: List<PushTopicSubscriptionEntity>?,
) {

    /**
     * Because the list is compared element by element, toggling one topic's subscription flag
     * makes the whole grouping unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTopicKindWithPushTopic) return false

        if (pushTopicKind != other.pushTopicKind) return false
        if (pushTopics != other.pushTopics) return false

        return true
    }

    /**
     * Combines the kind's hash with the list's, with a null list adding 0.
     */
    override fun hashCode(): Int {
        var result = pushTopicKind.hashCode()
        result = 31 * result + (pushTopics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushTopicKindWithPushTopic(pushTopicKind=$pushTopicKind, pushTopics=$pushTopics)"
    }
}
