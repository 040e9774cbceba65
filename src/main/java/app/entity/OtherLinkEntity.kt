package app.entity

import java.io.Serializable

data class OtherLinkEntity(
        @JvmField val title: String? = null,
        @JvmField val redirectUrl: String? = null,
        @JvmField val iconSvg: String? = null,
        @JvmField val iconUrl: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore the section id and rank.
     */
    @JvmField var sectionId = 1
    @JvmField var rank = 1
}
