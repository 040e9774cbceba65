/*
 * Models a faq resource from a JSON:API document. Moshi fills each attribute from its snake_case
 * key. The replies relationship holds only linkage, which is resolved against the owning document
 * when replies is read, so an entry can hold nested entries of the same type. A non-null parentId
 * marks an entry as a reply. Two comparators order entries by createdAt, the second being the
 * reverse of the first.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime

/**
 * Binds this class to JSON:API resources whose type is faq.
 */
@JsonApi(type = "faq")
data class Faq(

        // --------------------------------------------------------------------------------------------------------
        // Attributes
        // --------------------------------------------------------------------------------------------------------

        @JsonNameAnnotation(name = "commentable_id") var commentableId: String? = null,
        @JsonNameAnnotation(name = "commentable_type") var commentableType: String? = null,
        @JsonNameAnnotation(name = "commentable_title") var commentableTitle: String? = null,

        @JsonNameAnnotation(name = "content") var content: String? = null,

        @JsonNameAnnotation(name = "parent_id") var parentId: String? = null,

        @JsonNameAnnotation(name = "locale") var locale: String? = null,

        @JsonNameAnnotation(name = "created_at") var createdAt: DateTime? = null,

        @JsonNameAnnotation(name = "user_id") var userId: String? = null,
        @JsonNameAnnotation(name = "user_pseudo") var userPseudo: String? = null,
        @JsonNameAnnotation(name = "user_avatar_url") var userAvatarUrl: String? = null,
        @JsonNameAnnotation(name = "user_is_admin") var userIsAdmin: Boolean? = null,
        @JsonNameAnnotation(name = "user_created_at") var userCreatedAt: DateTime? = null,

        // --------------------------------------------------------------------------------------------------------
        // Relationships
        // --------------------------------------------------------------------------------------------------------

        @JsonNameAnnotation(name = "replies") private var _replies: HasMany<Faq>? = null,

) : Resource() {

    /**
     * Resolves the linkage against the document this resource was parsed into; with no document,
     * or no replies relationship, the result is an empty list rather than null.
     */
    val replies: List<Faq>
        get() {
            return document?.let {
                _replies?.get(it)
            } ?: emptyList()
        }

    /**
     * Any non-null parentId counts, including an empty string.
     */
    val isAReply: Boolean
        get() = parentId != null

    // --------------------------------------------------------------------------------------------------------
    // Comparators
    // --------------------------------------------------------------------------------------------------------

    object RecentComparator : Comparator<Faq> {
        /**
         * Sorts oldest first. A missing createdAt on either side counts as the current time,
         * because Joda treats a null instant as now. Equal dates return 0.
         */
        override fun compare(comment1: Faq?, comment2: Faq?): Int {
            val firstCreatedAt = comment1?.createdAt ?: DateTime()
            val secondCreatedAt = comment2?.createdAt
            return if (firstCreatedAt.isBefore(secondCreatedAt)) -1 else if (firstCreatedAt.isAfter(secondCreatedAt)) 1 else 0
        }
    }

    object OlderComparator : Comparator<Faq> {
        override fun compare(comment1: Faq?, comment2: Faq?): Int {
            // Negating swaps -1 and 1 and keeps 0, so entries sort newest first, and missing dates
            // are still treated as the current time.
            return RecentComparator.compare(comment1, comment2) * -1
        }
    }
}
