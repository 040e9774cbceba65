/*
 * Returns one SettingsCache held in the static SingletonHolder, creating the holder and the cache
 * lazily on the first invoke and reusing them afterwards.
 */
package app.di2

import app.cache.SettingsCache
import kotlin.jvm.internal.Lambda

/**
 * Returns the shared SettingsCache, creating the singleton and the cache on first use.
 */
class CacheProviderFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // The timeout is read on every call but only used when the cache is first built, so later
        // values don't change an existing cache.
        val timeoutMillis = container.timeoutMillis.value

        var instance = SingletonHolder.instance
        if (instance == null) {
            instance = SingletonHolder()
            SingletonHolder.instance = instance
        }

        var settingsCache = instance.settingsCache
        if (settingsCache == null) {
            settingsCache = SettingsCache(timeoutMillis)
            instance.settingsCache = settingsCache
        }
        return settingsCache
    }

}
