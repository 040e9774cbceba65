/*
 * Koin factory for the coroutine API service. It uses the same converters and base URL as the Rx
 * Retrofit, but has no call adapter, since Retrofit handles suspend functions itself. Its client
 * is derived from the shared OkHttpClient with JsonApiErrorInterceptor appended.
 */
package app.api2

import app.api.ApiService as ServerCoroutine

import com.squareup.moshi.Moshi

import moe.banana.jsonapi2.JsonApiConverterFactory

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal class CoroutineServerFactory(
    private val serverUrls: ServerUrls
) : Function2<Scope, ParametersHolder, ServerCoroutine> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ServerCoroutine {
        val builder = Retrofit.Builder()

        val moshi = scope.get<Moshi>()
        builder.addConverterFactory(JsonApiConverterFactory.create(moshi))
        builder.addConverterFactory(ApiConverterFactory(scope.get<Moshi>()))
        builder.baseUrl(serverUrls.apiUrl)
        val okHttpClient = scope.get<OkHttpClient>()
        // newBuilder copies the shared client's settings and interceptors and shares its
        // connection pool. The added interceptor therefore affects only this service.
        val errorHostInterceptor = okHttpClient.newBuilder()
                .apply {
                    addInterceptor(JsonApiErrorInterceptor())
                }.build()
        builder.callFactory(errorHostInterceptor)
        return builder.build().create(ServerCoroutine::class.java)
    }
}
