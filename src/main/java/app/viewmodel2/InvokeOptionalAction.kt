/*
 * Wraps an optional callback as a plain action; a null callback does nothing.
 */
package app.viewmodel2

public class InvokeOptionalAction public constructor(
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
