/*
 * Builds the single shared OkHttpClient: a disk cache under the app cache dir, a fixed chain of
 * application interceptors, and extra logging and host interceptors only for the debug package.
 * Application interceptors run in the order added on the way out and in reverse on the way back.
 */
package app.api2

import android.content.Context

import androidx.lifecycle.LiveData

import com.squareup.moshi.Moshi

import java.io.File

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Response

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class OkHttpClientFactory(
    private val anonymousId: LiveData<String>,
    private val serverUrls: ServerUrls?,
    private val userAgent: String,
    private val onError: (Response) -> Unit
) : Function2<Scope, ParametersHolder, OkHttpClient> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OkHttpClient {
        val context = scope.get<Context>()
        // Null when the Application does not implement AuthStateProvider; the safe cast does not
        // throw.
        val authStateProvider = scope.androidApplication() as? AuthStateProvider
        val builder = OkHttpClient.Builder()
        val dir = File("${context.cacheDir}/okhttp/")
        if (!dir.exists()) dir.mkdirs()
        // 10 * 1024 * 1024 = 10,485,760 bytes, stored in the directory created just above if it
        // was missing.
        builder.cache(Cache(dir, 10L * 1024 * 1024))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(
            ErrorResponseInterceptor(
                onError,
                authStateProvider,
                scope.get<Moshi>(),
                context
            )
        )
        builder.addInterceptor(PassThroughInterceptor())
        builder.addInterceptor(AnonymousIdInterceptor(anonymousId))
        // Added after the first four interceptors, so it wraps failures from later interceptors
        // and the network, but not failures from those added before it.
        builder.addInterceptor(ExceptionWrapperInterceptor())
        if (context.packageName == "com.example.app.debug") {
            builder.addInterceptor(LoggingInterceptor())
            builder.addInterceptor(EmulatorHostInterceptor(serverUrls))

            builder.addNetworkInterceptor(NetworkLogInterceptor())
        }
        return builder.build()
    }
}
