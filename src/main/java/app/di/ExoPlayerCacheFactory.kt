/*
 * Koin factory that hands out one shared ExoPlayer SimpleCache stored in the app cache directory
 * under "exoplayer", with no eviction, and keeps it in CacheHolder's weak reference as well as a
 * strong field.
 */
package app.di

import app.player.CacheHolder
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File
import java.lang.ref.WeakReference

/**
 * Returns the shared ExoPlayer [SimpleCache], created once and also held strongly, so that it never
 * is gone.
 */
internal object ExoPlayerCacheFactory : (Scope, ParametersHolder) -> SimpleCache {
    private var instance: SimpleCache? = null
    override fun invoke(scope: Scope, params: ParametersHolder): SimpleCache {
        // The strong copy is used only while CacheHolder.cacheReference is non-null, so if that
        // reference is cleared, a new cache is built.
        val cached = CacheHolder.cacheReference?.get()
            ?: instance.takeIf { CacheHolder.cacheReference != null }
        if (cached != null) return cached

        val fresh =
            SimpleCache(
                File(scope.androidContext().cacheDir, "exoplayer"),
                NoOpCacheEvictor(),
                StandaloneDatabaseProvider(scope.androidContext())
            )
        // Both fields are set so that later calls find this same cache.
        CacheHolder.cacheReference = WeakReference(fresh)
        instance = fresh
        return fresh
    }
}
