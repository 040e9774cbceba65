/*
 * Shared callback that does nothing, for wherever a () -> Unit is required.
 */
package app.viewmodel2

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
