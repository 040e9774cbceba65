/*
 * Adds the configured User-Agent header to each request before passing it on; OkHttp adds its own
 * default only when no User-Agent is present.
 */
package app.api2

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    private val userAgent: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("User-Agent", userAgent)
        return chain.proceed(builder.build())
    }
}
