package app.viewmodel2

/**
 * Pops the top entry of [ConnectionViewModel2.dialogContent].
 */
class ClearThirdLiveDataAction(private val viewModel: ConnectionViewModel2) : () -> Unit {
  override fun invoke() {
    // Assigns the popped result back instead of mutating, so a null state stays null.
    with(viewModel.dialogContent) { value = value?.pop() }
  }
}
