/*
 * Drops the top entry of the view model's dialog stack.
 */
package app.viewmodel2

class ClearPendingPageLambda(private val viewModel: AccountViewModel2) : Function0<Unit> {
    override fun invoke() {
        viewModel.dialogState.value = viewModel.dialogState.value?.pop()
    }
}
