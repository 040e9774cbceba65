/*
 * Pops the content stack of the progress view model and leaves a null value unchanged.
 */
package app.viewmodel2

class ClearPendingValueAction(
    val viewModel: ProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.content.value = viewModel.content.value?.pop()
    }
}
