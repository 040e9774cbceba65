/*
 * Pops the top entry off the action stack; a null stack stays null.
 */
package app.viewmodel2

class ClearPendingAction(private val viewModel: CommentsNavArgs) : () -> Unit {

    override fun invoke() {
        val stack = viewModel.actionStack.value?.pop()
        viewModel.actionStack.value = stack
    }
}
