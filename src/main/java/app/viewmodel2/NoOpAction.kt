/*
 * Shared callback that does nothing when invoked, usable wherever an action is required.
 */
package app.viewmodel2

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
