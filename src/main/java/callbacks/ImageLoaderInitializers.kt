package callbacks

import android.content.Context
import coil.memory.MemoryCache
import network.UserAgentProvider
import okhttp3.Call
import okhttp3.OkHttpClient

/** Coil's memory cache, with Coil's default size for this device. */
class MemoryCacheInitializer(private val context: Context) : () -> MemoryCache? {
    override fun invoke(): MemoryCache? = MemoryCache.Builder(context).build()
}

/** The HTTP client of the image loader; it sends the app's user agent when the context has one. */
class CallFactoryInitializer(private val context: Context) : () -> Call.Factory {
    override fun invoke(): Call.Factory {
        val userAgent = (context as? UserAgentProvider)?.getUserAgent()
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(
                    if (userAgent == null) request
                    else request.newBuilder().header("User-Agent", userAgent).build()
                )
            }
            .build()
    }
}
