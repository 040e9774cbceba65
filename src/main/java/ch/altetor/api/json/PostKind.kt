/*
 * Holds a post kind and its localized label, each null when absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostKind(
  @Json(name = "kind") val kind: Post.Kind? = null,
  @Json(name = "localized_kind") val localizedKind: String? = null
)
