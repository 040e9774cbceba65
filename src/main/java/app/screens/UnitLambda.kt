/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package app.screens

object UnitLambda : Function0<Unit> {
    override fun invoke() = Unit
}
