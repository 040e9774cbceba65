package app.viewmodel2

/**
 * Pops the top entry of [AddressViewModel.dialogState].
 */
class ClearLiveDataAction(private val viewModel: AddressViewModel) : () -> Unit {
  override fun invoke() {
    // Assigns the popped result back instead of mutating, so a null state stays null.
    with(viewModel.dialogState) { value = value?.pop() }
  }
}
