package app.di2

import app.defaults.ConsentHolderImpl
import kotlin.jvm.internal.Lambda

/**
 * Factory for the empty state holder (Singleton).
 */
internal object EmptyHolderFactory : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // Each invoke creates a new ConsentHolderImpl.
        return ConsentHolderImpl()
    }
}
