/*
 * Keeps one lazily created, process-wide Cache, along with a shared client reference and a
 * reference counter. The Cache is built with double-checked locking.
 */
package app.animation;

import android.content.Context;

import app.cache.Cache;
import app.cache.CacheClient;
import app.cache.CacheProvider;

public final class CacheHolder {

    public static volatile Cache INSTANCE;

    public static volatile CacheClient client;

    public static int refCount;

    /**
     * Decrements stop at zero, so extra calls leave refCount at 0 and never push it negative.
     */
    public static void decrementRefCount() {
        if (refCount > 0) {
            --refCount;
        }
    }

    public static Cache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        Cache cache = INSTANCE;
        if (cache == null) {
            synchronized (Cache.class) {
                // INSTANCE is read again under the lock so two threads that both saw null do not
                // each build a Cache. Because the field is volatile, the stored instance is
                // visible to other threads.
                cache = INSTANCE;
                if (cache == null) {
                    cache = new Cache(new CacheProvider() {});
                    INSTANCE = cache;
                }
            }
        }

        return cache;
    }
}
