/*
 * Raw response body plus a header map whose keys and value lists may be null.
 */
package image.fetch

class HttpResult(
    val body: ByteArray,
    val headers: Map<String?, List<String?>?>
)
