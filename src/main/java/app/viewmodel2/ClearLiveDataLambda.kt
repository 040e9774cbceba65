package app.viewmodel2

class ClearLiveDataLambda(
    private val viewModel: AddressViewModel
) : () -> Unit {
    /**
     * Leaves the state null when no dialog stack was set.
     */
    override fun invoke() {
        // Action: Pop dialog from the stack
        viewModel.dialogState.value = viewModel.dialogState.value?.pop()
    }
}
