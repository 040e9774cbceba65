/*
 * An action that does nothing when invoked.
 */
package app.viewmodel2

object EmptyAction3 : () -> Unit {
    override
    fun invoke() { }
}
