/*
 * When invoked, reads the view model's conversation and currently selected order.
 */
package app.viewmodel2

class SupportChooseOrderNextCoroutine(private val viewModel: SupportOrderViewModel) {

    suspend operator fun invoke() {
        val conversation = viewModel.conversation
        val message = viewModel.selectedOrderLiveData.value
    }
}
