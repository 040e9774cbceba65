/*
 * A () -> Unit object whose invoke has no body, so calling it has no effect.
 */
package app.viewmodel2

object UnitProvider : () -> Unit {
    override fun invoke() {
    }
}
