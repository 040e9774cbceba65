/*
 * A shared no-op action for places that need a () -> Unit callback.
 */
package app.screens

object ReturnUnitAction : () -> Unit {
    override fun invoke() {
    }
}
