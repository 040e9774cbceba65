package app.player

import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.lang.ref.WeakReference

/** Holds the one live ExoPlayer [SimpleCache] weakly, so the Koin factory can hand it out again. */
internal object CacheHolder {
    @Volatile
    var cacheReference: WeakReference<SimpleCache>? = null
}
