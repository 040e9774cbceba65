/*
 * Models a blog listing page read from JSON: post previews plus paging metadata, each field
 * nullable and defaulting to null when absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Blog(
    @Json(name = "posts") val posts: List<PostPreview>? = null,
    @Json(name = "meta") val meta: BlogMeta? = null
) {
    @JsonClass(generateAdapter = true)
    data class BlogMeta(
        @Json(name = "is_last_page") val isLastPage: Boolean? = null,
        @Json(name = "total_count") val totalCount: Int? = null
    )
}
