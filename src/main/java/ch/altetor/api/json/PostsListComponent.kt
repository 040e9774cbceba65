/*
 * Carries an optional list of post previews as a Component whose layout is fixed to POSTS_LIST for
 * every instance.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class PostsListComponent(
    @JsonNameAnnotation(name = "posts")
    val posts: List<PostPreviewComponent>? = null,
) : Component() {
    override val layout: Component.LayoutComponent = Component.LayoutComponent.POSTS_LIST
}
