/*
 * Forwards each invocation to the wrapped action and adds no behaviour of its own.
 */
package app.screens

public class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    public override operator fun invoke(): Unit = action()
}
