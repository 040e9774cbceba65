/*
 * A gallery component with an optional title, per-row count and image list; layout is fixed in the
 * class body to GALLERY, so no JSON key carries it.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryGridComponent(
    @Json(name = "title") override val title: String? = null,
    @Json(name = "per_row_default") val perRowDefault: Int? = null,
    @Json(name = "images") override val images: List<GalleryImage>? = null
) : Component(), Gallery {
    override val layout = LayoutComponent.GALLERY
}
