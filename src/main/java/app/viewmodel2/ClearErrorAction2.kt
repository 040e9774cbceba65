/*
 * Replaces dialogContent with its pop() result; null stays null.
 */
package app.viewmodel2

class ClearErrorAction2(private val viewModel: CheckoutDiscountsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.dialogContent.value = viewModel.dialogContent.value?.pop()
    }

}
