/*
 * Interceptor that forwards each request unchanged and returns the response as it comes back.
 */
package app.api2

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

internal class PassThroughInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }
}
