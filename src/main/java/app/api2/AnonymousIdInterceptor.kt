/*
 * OkHttp interceptor that tags each request with a Segment-Anonymous-Id header, using the
 * LiveData's value at the moment the request is sent.
 */
package app.api2

import androidx.lifecycle.LiveData

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

internal class AnonymousIdInterceptor(val anonymousId: LiveData<String>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A null or blank value sends the request on without the header.
        val newRequest = if (anonymousId.value.isNullOrBlank()) {
            request
        } else {
            request.newBuilder().apply {
                addHeader("Segment-Anonymous-Id", anonymousId.value!!)
            }.build()
        }
        return chain.proceed(newRequest)
    }
}
