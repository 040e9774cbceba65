/*
 * Pops the top entry off the address dialog stack; a null stack stays null.
 */
package app.viewmodel2

class ClearMessageAction2(private val viewModel: AddressViewModel) : () -> Unit {

    override fun invoke() {
        val dialogState = viewModel.dialogState.value?.pop()
        viewModel.dialogState.value = dialogState
    }
}
