package app.di2

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

/**
 * Wraps the static access to Coroutines Dispatchers.
 */
internal object DispatcherProvider : Lambda<Any?>(0), () -> Any? {
    /**
     * Returns Dispatchers.Main, so work dispatched on it runs on the Android main thread.
     */
    override fun invoke(): Any? {
        return Dispatchers.Main
    }
}
