/*
 * Wraps an optional Action, and invoking it does nothing when no callback was given.
 */
package app.viewmodel2

class NullableCallbackAction(
    private val callback: Action?,
) : Action {

    override fun invoke() {
        callback?.invoke()
    }
}
