/*
 * Koin factory for the shared Retrofit behind the RxJava service. Calls are adapted to RxJava 2
 * types subscribed on the IO scheduler, and they go to apiUrl on the shared OkHttpClient.
 */
package app.api2

import com.squareup.moshi.Moshi

import io.reactivex.schedulers.Schedulers

import moe.banana.jsonapi2.JsonApiConverterFactory

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the [Retrofit] instance for the main API.
 */
internal class ApiRetrofitFactory(
    private val serverUrls: ServerUrls
) : Function2<Scope, ParametersHolder, Retrofit> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Retrofit {
        val builder = Retrofit.Builder()
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

        val moshi = scope.get<Moshi>()
        // Retrofit asks converter factories in the order they were added. The JSON:API converter
        // gets first pick, and ApiConverterFactory handles whatever it returns null for.
        builder.addConverterFactory(JsonApiConverterFactory.create(moshi))
        builder.addConverterFactory(ApiConverterFactory(scope.get<Moshi>()))
        builder.baseUrl(serverUrls.apiUrl)
        val okHttpClient = scope.get<OkHttpClient>()
        builder.callFactory(okHttpClient)
        return builder.build()
    }
}
