package app.screens

import kotlin.jvm.internal.Lambda

/**
 * Callback that does nothing.
 */
internal object NoOpAction : Lambda<kotlin.Unit>(0), Function0<kotlin.Unit> {
    /**
     * Returns Unit with no side effects on every call.
     */
    override fun invoke() {}
}
