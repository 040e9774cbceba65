/*
 * Hands out Dispatchers.Default, the coroutine dispatcher backed by a shared pool sized to the CPU
 * cores.
 */
package app.di2

import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

/**
 * Provides the default CoroutineDispatcher.
 */
internal object DispatcherFactory : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return Dispatchers.Default
    }

}
