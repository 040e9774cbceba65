/*
 * Replaces the password dialog value with its pop() result; null stays null.
 */
package app.viewmodel2

class ClearAlertAction(private val viewModel: PasswordEditViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialog.value = viewModel.dialog.value?.pop()
    }
}
