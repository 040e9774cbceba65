/*
 * Wraps a no-argument action so it can be passed as a function value.
 */
package app.ui.components

class ActionAdapter(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        return action()
    }
}
