/*
 * Rethrows any Throwable from later in the chain as an IOException prefixed with method and URL,
 * e.g. "[GET <url>] timeout", keeping the original as its cause.
 */
package app.api2

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

internal class ExceptionWrapperInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (th: Throwable) {
            val msg = "[${request.method} ${request.url}] ${th.message}"
            throw IOException(msg, th)
        }
    }
}
