/*
 * Forwards each call to the wrapped Unit action and adds no behaviour of its own.
 */
package app.screens

class InvokeUnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
