/*
 * A () -> Unit object whose invoke has no body, so calling it does nothing.
 */
package app.viewmodel2

object EmptyAction4 : () -> Unit {
    override fun invoke() {
    }
}
