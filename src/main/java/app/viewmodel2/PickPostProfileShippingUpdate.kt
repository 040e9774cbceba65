/*
 * Saves the picked shipping address to the cart, sending defaults for missing values, then returns
 * to checkout; on failure it clears loading and hands the error to the view model.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R

suspend fun pickPostProfileShippingUpdate(vm: ErrorDialogViewModel, id: String?, title: String?, type: String?, title1: Boolean?) {
    try {
        vm.cartsRepository.setShippingAddress(id ?: "-1", title ?: "", type ?: "", title1 ?: false)
        vm.isLoading.value = false

        vm.navigateBackTo(R.id.checkoutFragment)
    } catch (e: Exception) {
        vm.isLoading.value = false
        vm.handleError(e)
    }
}
