package app.ui.components

/**
 * A simple action that does nothing.
 */
object UnitAction : () -> Unit {
    /**
     * Shared no-op for callback parameters that require a non-null action.
     */
    override fun invoke() {
        // No-op
    }
}
