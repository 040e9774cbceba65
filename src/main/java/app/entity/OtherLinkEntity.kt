package app.entity

import java.io.Serializable

data class OtherLinkEntity(
        @JvmField val title: String? = null,
        val redirect_url: String? = null,
        @JvmField val iconSvg: String? = null,
        @JvmField val iconUrl: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore the scale values.
     */
    @JvmField var scaleX = 1
    @JvmField var scaleY = 1
}
