/*
 * Callback whose only effect is navigating the password-edit view model back.
 */
package app.viewmodel2

class PickStateAction(private val viewModel: PasswordEditViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.navigateBack()
  }
}
