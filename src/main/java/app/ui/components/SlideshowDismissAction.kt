/*
 * Runs the state's optional dismiss action first, then always calls onDismiss.
 */
package app.ui.components

internal class SlideshowDismissAction(private val state: BaseItemState, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        state.getDismissAction()?.invoke()
        onDismiss()
    }
}
