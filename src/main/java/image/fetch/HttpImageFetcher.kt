/*
 * Downloads a URL with a plain GET and returns the whole response body together with the response
 * headers.
 */
package image.fetch

import java.net.HttpURLConnection
import java.net.URL

internal class HttpImageFetcher : ImageFetcher {
    override fun fetch(url: String): HttpResult {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        // Given in milliseconds, so a stalled read fails after ten seconds.
        connection.readTimeout = 10000
        try {
            connection.connect()
            val headers = connection.headerFields // Get response headers
            val body = connection.inputStream.readBytes() // Get response body
            return HttpResult(body, headers)
        } finally {
            // Failures while closing are swallowed so they never replace the returned result or an
            // exception already thrown.
            runCatching {
                connection.inputStream.close()
            }
            runCatching {
                connection.disconnect()
            }
        }
    }

    companion object
}
