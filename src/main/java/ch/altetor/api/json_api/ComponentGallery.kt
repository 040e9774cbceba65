/*
 * Models an image gallery component as a JSON:API resource, mapping snake_case keys onto its
 * fields through field-level Json annotations.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json.MediaUrls
import com.squareup.moshi.Json
import java.util.Arrays
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_gallery")
data class ComponentGallery(
        @field:Json(name = "images_urls")
        var images: Array<MediaUrls>? = null,
        @field:Json(name = "scaffolded")
        val scaffolded: Boolean? = null,
        @field:Json(name = "per_row_default")
        val imagePerRow: Int? = 0,
        @field:Json(name="title")
        val title: String? = null): LegacyComponent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ComponentGallery

        // Arrays.equals compares images element by element, since an array's own equals only
        // checks identity.
        if (!Arrays.equals(images, other.images)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Arrays.hashCode matches that element-wise comparison, and a null images array hashes to
        // 0.
        var result = Arrays.hashCode(images)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }
}
