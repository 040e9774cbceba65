/*
 * Replaces the checkout dialogLiveData value with its pop() result; null stays null.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel

private class ClearHeaderAction(private val viewModel: CheckoutViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.dialogLiveData.value = viewModel.dialogLiveData.value?.pop()
    }

}
