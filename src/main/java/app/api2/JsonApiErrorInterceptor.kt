package app.api2

import logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Added to the coroutine server's client only: logs the JSON:API error document of every
 * unsuccessful response, then hands the response on unchanged so that the caller still sees
 * its status (HttpException, or Response.isSuccessful).
 */
internal class JsonApiErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            val errors = response.peekBody(64 * 1024L).string()
            Logger2.log("[${request.method} ${request.url}] ${response.code}: $errors")
        }
        return response
    }
}
