/*
 * Binds a component_posts_list resource with a has-many link to PostLegacy resources; posts
 * resolves it against the owning document and is null without a document or link.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json as JsonName
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_posts_list")
data class ComponentPostsList(
        @field:JsonName(name = "posts") val _posts: HasMany<PostLegacy>? = null
) : LegacyComponent() {
    val posts: List<PostLegacy>?
        get() {
            val doc = this.getDocument() ?: return null
            return this._posts?.get(doc)
        }
}
