/*
 * When invoked, replaces the view model's dialog stack with its popped form; a null stack stays
 * null.
 */
package app.viewmodel2

class ClearDialogAction(private val viewModel: DialogViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialogContent.value = viewModel.dialogContent.value?.pop()
    }
}
