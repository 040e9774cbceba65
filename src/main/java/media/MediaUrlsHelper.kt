package media

import ch.altetor.api.json.MediaUrls

/**
 * Picks the URL to load from a MediaUrls, in MediaUrlWidthComparator's order (widest first, webp
 * first at equal width): the narrowest format at least [width] px wide, else the widest one;
 * with no width, the widest one.
 */
class MediaUrlsHelper {
    fun resolve(mediaUrls: MediaUrls, width: Int?): String? {
        val ordered = mediaUrls.urls.entries.filter { it.value.url != null }.sortedWith(MediaUrlWidthComparator())
        val fitting = width?.let { w -> ordered.lastOrNull { (it.value.width ?: 0) >= w } }
        return (fitting ?: ordered.firstOrNull())?.value?.url
    }
}
