/*
 * Shared action that does nothing when invoked, for callers needing a no-op.
 */
package app.viewmodel2

object ReturnUnit : () -> Unit {
    override fun invoke() {
    }
}
