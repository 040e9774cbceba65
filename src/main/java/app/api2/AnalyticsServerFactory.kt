/*
 * Koin factory that builds the AnalyticsServer client from a Retrofit instance with a Moshi
 * converter, the analytics base URL and the shared OkHttpClient resolved from the scope.
 */
package app.api2

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class AnalyticsServerFactory(
    private val serverUrls: ServerUrls
) : Function2<Scope, ParametersHolder, AnalyticsServer> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnalyticsServer {
        val builder = Retrofit.Builder()
        // No JSON:API converter is added, so bodies here are read and written as plain Moshi JSON.
        builder.addConverterFactory(MoshiConverterFactory.create(scope.get<Moshi>()))
        builder.baseUrl(serverUrls.analytics)
        builder.callFactory(scope.get<OkHttpClient>())
        return builder.build().create(AnalyticsServer::class.java)
    }
}
