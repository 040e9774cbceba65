package app.di2

import kotlin.jvm.internal.Lambda

/**
 * Factory for simple state containers.
 */
object StateHolderFactory : Lambda<Any>(0), () -> Any {
    /**
     * Each call returns a new BooleanStore, so calls never share state.
     */
    override fun invoke(): Any = BooleanStore()
}
