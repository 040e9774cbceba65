/*
 * Binds a component_post_preview resource that links to a single PostLegacy through a has-one
 * relationship, which post looks up in the component's document.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import com.squareup.moshi.Json as JsonName
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_post_preview")
class ComponentPostPreview : LegacyComponent() {

    @field:JsonName(name = "post")
    var _post: HasOne<PostLegacy>? = null

    val post: PostLegacy?
        get() {
            val doc = this.getDocument() ?: return null
            return this._post?.let { doc.find(it.F) as PostLegacy? }
        }
}
