/*
 * Registers the networking singletons into a Koin module: Moshi, one OkHttpClient, the Rx Retrofit
 * with its service, the coroutine service and the analytics service. The factories look up Moshi
 * and OkHttpClient from the scope when first resolved.
 */
package app.api2

import androidx.lifecycle.MutableLiveData

import app.api.MoshiFactory as MoshiProvider
import app.api.ApiService as ServerCoroutine
import app.api.OfferApi as ServerRx

import com.squareup.moshi.Moshi

import okhttp3.OkHttpClient
import okhttp3.Response

import org.koin.core.module.Module

import retrofit2.Retrofit

class NetworkModuleFactory(
    private val anonymousId: MutableLiveData<String>,
    private val serverUrls: ServerUrls?,
    private val userAgent: String,
    private val onError: (Response) -> Unit,
) : Function1<Module, Unit> {
    override fun invoke(module: Module) {

        // A null serverUrls falls back to built-in default hosts for the API and analytics.
        // OkHttpClientFactory below is still handed the original nullable property, not this
        // local.
        val serverUrls = serverUrls ?: ServerUrls(
            "https://api.shop.example/",
            "https://analytics.shop.example/",
        )

        // Json
        module.single<Moshi>(definition = MoshiProvider)

        // OkHttpClient
        module.single<OkHttpClient>(
            definition = OkHttpClientFactory(anonymousId, this.serverUrls, userAgent, onError)
        )

        // Retrofit
        module.single<Retrofit>(definition = ApiRetrofitFactory(serverUrls))

        // Server
        module.single<ServerRx>(definition = RxServerFactory)
        module.single<ServerCoroutine>(definition = CoroutineServerFactory(serverUrls))

        module.single<AnalyticsServer>(definition = AnalyticsServerFactory(serverUrls))

    }
}
