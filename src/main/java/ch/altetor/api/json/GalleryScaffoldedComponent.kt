/*
 * A scaffolded gallery with an optional title and images; layout is fixed in the body to
 * GALLERY_SCAFFOLDED and never read from JSON.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryScaffoldedComponent(
    override @Json(name = "title") val title: String? = null,
    override @Json(name = "images") val images: List<GalleryImage>? = null
) : Component(), Gallery {
    override val layout = LayoutComponent.GALLERY_SCAFFOLDED
}
