package app.deeplink

import android.net.Uri

/**
 * Prepares a link for the route table: web links carry the language first (/fr/offers/12), the
 * routes start at the page (/offers/12), so a leading two-letter segment is dropped.
 */
class DeepLinkUriParser(private val host: DeepLinkRouter2) : (Uri) -> Uri {
    override fun invoke(uri: Uri): Uri {
        val path = uri.path ?: return uri
        val page = path.replaceFirst(Regex("^/[a-z]{2}(?=/|$)"), "")
        return if (page == path) uri else uri.buildUpon().path(page.ifEmpty { "/" }).build()
    }
}
