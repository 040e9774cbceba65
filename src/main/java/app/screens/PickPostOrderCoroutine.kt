package app.screens

import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.PickPostProfileFragment

/**
 * The profile screen's save without a cart: the pick-up address is saved, then set on the order
 * (as changeOrderAddress does), and the screen goes back to the order.
 */
class PickPostOrderCoroutine(val fragment: PickPostProfileFragment, val address: Address) {
    suspend fun run() {
        val viewModel = fragment.viewModel
        viewModel.isLoading.value = true
        try {
            val saved = fragment.accountService.saveAddress(address)
            fragment.sessionService.getOrder(fragment.args.orderId ?: "", saved.id ?: "", null, null)
            viewModel.isLoading.value = false
            viewModel.navigateBackTo(ch.alpsoft.qoqa.ui.R.id.orderFragment)
        } catch (e: Exception) {
            viewModel.isLoading.value = false
            viewModel.handleError(e)
        }
    }
}
