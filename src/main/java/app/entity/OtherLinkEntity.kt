package app.entity

import java.io.Serializable

data class OtherLinkEntity(
        val title: String? = null,
        val redirect_url: String? = null,
        val iconSvg: String? = null,
        val iconUrl: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore the scale values.
     */
    var scaleX = 1
    var scaleY = 1
}
