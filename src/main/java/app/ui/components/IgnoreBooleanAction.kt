/*
 * A singleton Boolean callback that ignores its argument and does nothing.
 */
package app.ui.components

object IgnoreBooleanAction : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {}

}
