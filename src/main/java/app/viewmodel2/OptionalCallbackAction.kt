/*
 * Wraps a nullable callback, so invoking the wrapper does nothing when the callback is null.
 */
package app.viewmodel2

internal class OptionalCallbackAction(
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
