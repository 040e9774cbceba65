/*
 * A shared callable that does nothing, for places that need some action.
 */
package app.viewmodel2

internal object NoOpAction5 : () -> Unit {
    override fun invoke() = Unit
}
