package app.viewmodel2

class ClearErrorLambda(
    private val viewModel: PhoneValidationViewModel
) : () -> Unit {
    /**
     * Leaves the value null when no stack was set.
     */
    override fun invoke() {
        // Action: Pop the immutable stack to remove the current dialog
        val currentStack = viewModel.dialogContent.value
        viewModel.dialogContent.value = currentStack?.pop()
    }
}
