/*
 * Callback that does nothing, for places that need an action.
 */
package app.screens

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
