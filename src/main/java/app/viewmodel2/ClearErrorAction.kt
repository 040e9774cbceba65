/*
 * Replaces CheckoutViewModel's dialogLiveData value with its pop() result, and a null value stays
 * null.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

class ClearErrorAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop()
    }
}
