/*
 * Logs one debug line per response with status, method, URL, timing, auth state and cache headers;
 * for status 422 it also logs the response body.
 */
package app.api2

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException
import java.nio.charset.Charset

import timber.log.Timber

internal class LoggingInterceptor : Interceptor {
    init {
        HashMap<Any, Any>()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        // Fields are joined by " - ". A request sent at 1000 ms and received at 1250 ms gives
        // "250ms", and a missing header prints as null.
        val v = arrayOf(
            "HTTP ${response.code}",
            request.method,
            request.url.toString(),
            "${response.receivedResponseAtMillis - response.sentRequestAtMillis}ms",
            if (request.headers.names().any { it == "Authorization" }) "authenticated" else "anonymous",
            "X-Cache: ${response.header("x-cache")}",
            "Cache-Control: ${response.header("Cache-Control")}"
        )
        Timber.d(v.joinToString(separator = " - "))

        if (response.code == 422) {
            // Buffers the whole body and logs a clone of the buffer, so whoever reads the response
            // later still gets the unconsumed body.
            response.body?.source()?.request(Long.MAX_VALUE)
            Timber.d(response.body?.source()?.buffer?.clone()?.readString(Charset.forName("UTF-8")))
        }

        return response
    }

}
