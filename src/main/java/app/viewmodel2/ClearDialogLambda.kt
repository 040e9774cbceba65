/*
 * Pops the top dialog off the content stack; a null stack stays null.
 */
package app.viewmodel2

class ClearDialogLambda(private val viewModel: DialogStateViewModel) : Function0<Unit> {
  override fun invoke() {
    viewModel.contentState.run { value = value?.pop() }
  }
}
