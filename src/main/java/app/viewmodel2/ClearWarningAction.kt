/*
 * Pops the top entry off the dialog content stack; a null stack stays null.
 */
package app.viewmodel2

class ClearWarningAction(private val viewModel: ConnectionViewModel) : () -> Unit {

    override fun invoke() {
        val dialogState = viewModel.dialogContent.value?.pop()
        viewModel.dialogContent.value = dialogState
    }
}
