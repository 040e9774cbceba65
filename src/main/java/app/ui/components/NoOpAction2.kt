/*
 * Provides a singleton callback whose invocation does nothing at all.
 */
package app.ui.components

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
