/*
 * Single-method interface, so a lambda taking a URL can implement it.
 */
package image.fetch

fun interface ImageFetcher {
    fun fetch(url: String): HttpResult
}
