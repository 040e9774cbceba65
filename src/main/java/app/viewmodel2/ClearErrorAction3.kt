/*
 * A callable that pops the top dialog from the checkout view model's dialog stack when invoked.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

internal class ClearErrorAction3(
    private val viewModel: CheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop()
    }
}
