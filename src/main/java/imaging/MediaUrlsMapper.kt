package imaging

import ch.altetor.api.json.MediaUrls
import coil.map.Mapper
import coil.request.Options
import coil.size.Dimension

/**
 * Lets Coil load a MediaUrls: it picks the narrowest format at least as wide as the requested
 * size, else the widest one; without a known size, the widest one.
 */
class MediaUrlsMapper : Mapper<MediaUrls, String> {
    override fun map(data: MediaUrls, options: Options): String? {
        val candidates = data.urls.values.filter { it.url != null }
        val wanted = (options.size.width as? Dimension.Pixels)?.px
        val fitting = if (wanted != null) candidates.filter { (it.width ?: 0) >= wanted }.minByOrNull { it.width ?: 0 } else null
        return (fitting ?: candidates.maxByOrNull { it.width ?: 0 })?.url
    }
}
