/*
 * Callback that does nothing, for places that require an action.
 */
package app.viewmodel2

object NoOpAction3 : () -> Unit {

    override fun invoke() {}

}
