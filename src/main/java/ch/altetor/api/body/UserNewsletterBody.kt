/*
 * Request body for a newsletter registration: a locale plus a map that starts with one entry,
 * "website_id".
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

/**
 * The constructor's websiteId has no backing property; it exists only to seed the map.
 */
@h_2(generateAdapter = true)
public class UserNewsletterBody(
    websiteId: String = "",
    @g_2(name = "locale")
    public var locale: String,
) {
    /**
     * Typed as a read-only Map but created as a LinkedHashMap, so key order follows insertion and
     * the cast in init succeeds.
     */
    @g_2(name = "newsletter_registration")
    public var userNewsletter: Map<String, Any> = LinkedHashMap<String, Any>()

    /**
     * Runs after the property initializer above, so the map exists when "website_id" is stored.
     * Assigning another map to userNewsletter later drops this entry.
     */
    init {
        (userNewsletter as MutableMap<String, Any>)["website_id"] = websiteId
    }
}
