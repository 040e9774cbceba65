/*
 * Declares a JSON:API resource of type newsletter_registration with user and website IDs, plus a
 * nested Meta object carrying a list of website IDs.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "newsletter_registration")
class UserNewsletter : Resource() {
    @Json(name = "user_id")
    var userId: String? = null

    @Json(name = "website_id")
    var websiteId: String? = null

    @JsonClass(generateAdapter = true)
    class Meta {
        @Json(name = "website_ids")
        var websiteIds: List<String>? = null
    }
}
