package app.viewmodel2

/**
 * Pops the top entry of [CheckoutDiscountsViewModel.dialogContent].
 */
class ClearSecondLiveDataAction(private val viewModel: CheckoutDiscountsViewModel) : () -> Unit {
  override fun invoke() {
    // Assigns the popped result back instead of mutating, so a null state stays null.
    with(viewModel.dialogContent) { value = value?.pop() }
  }
}
