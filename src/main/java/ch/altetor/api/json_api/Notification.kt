/*
 * Models a notification resource whose kind, read flag, type of the related item and time come
 * from attributes. The about relationship links to one other resource, which aboutable finds in
 * the same parsed document.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.Aboutable
import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime

@JsonApi(type = "notification")
data class Notification(

        /**
         * Attributes
         */
        @JsonNameAnnotation(name = "kind") val kind: Notification.Kind? = null,

        @JsonNameAnnotation(name = "is_read") val isRead: Boolean? = null,

        @JsonNameAnnotation(name = "about_type") val aboutType: String? = null,

        @JsonNameAnnotation(name = "when") val whenDate: DateTime? = null,

        /**
         * Relationships
         */
        @JsonNameAnnotation(name = "about") val about: HasOne<Resource>? = null

) : Resource() {

    enum class Kind {
        /**
         * Each constant reads from and writes to the snake_case string named on its field.
         */
        @field:JsonNameAnnotation(name = "comment_mention")
        COMMENT_MENTION,

        @field:JsonNameAnnotation(name = "comment_reply")
        COMMENT_REPLY
    }

    // --------------------------------------------------------------------------------------------------------
    // Relationships
    // --------------------------------------------------------------------------------------------------------

    val aboutable: Aboutable?
        get() {
            // Returns null when the notification has no owning document, no about linkage, or a
            // linked resource that is not included; a found resource must implement Aboutable, or
            // the cast throws.
            return document?.let { document ->
                about?.linkage?.let { linkage ->
                    document.find<Resource>(linkage)
                }
            } as Aboutable?
        }

}
