/*
 * Replaces OrderViewModel's dialogState value with its pop() result; null stays null.
 */
package app.viewmodel2

class ClearMessageAction(
    private val viewModel: OrderViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dialogState.value = viewModel.dialogState.value?.pop()
    }
}
