/*
 * Shared () -> Unit action whose invoke does nothing.
 */
package app.viewmodel2

object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
