package app.ui.components

/**
 * Invokes the click callback of the given state.
 */
internal class OnClickAction(private val state: DialogState) : () -> Unit {
    override fun invoke() {
        state.onClick()
    }
}
