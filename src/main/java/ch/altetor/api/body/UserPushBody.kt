/*
 * Builds a push-settings request body holding a locale and a user_push_notification map filled in
 * init from one of two id lists. The adapter never reads or writes the two id lists; their ids
 * reach JSON only through that map.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPushBody(
    @Json(name = "locale") val locale: String,
    @Transient private val websiteIds: List<String>? = null,
    @Transient private val pushTopicIds: List<String>? = null
) {

    @Json(name = "user_push_notification") var userPushNotification: Map<String, Any> = mutableMapOf()

    init {
        // Topic ids take precedence over website ids
        (userPushNotification as MutableMap<String, Any>).run {
            // If both lists are null, neither branch runs and the map stays empty.
            when {
                pushTopicIds != null -> this["push_topic_ids"] = pushTopicIds
                websiteIds != null -> this["website_ids"] = websiteIds
            }
        }
    }
}
