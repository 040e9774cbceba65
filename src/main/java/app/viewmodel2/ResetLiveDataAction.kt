package app.viewmodel2

class ResetLiveDataAction(
    private val viewModel: PhoneValidationViewModel
) : Action {
    override fun invoke() {
        // Closes the screen first, then pops the top dialog; a null dialog stays null.
        viewModel.navigateBack()
        viewModel.dialogContent.value = viewModel.dialogContent.value?.pop()
    }
}
