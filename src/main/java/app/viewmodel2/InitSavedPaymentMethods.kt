/*
 * Loads saved cards from the checkout repository into live data. Whether the failure is a lost
 * connection or any other error, the list becomes empty, and only the other errors are logged.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import com.altetor.qoqa.exceptions.NotConnectedException
import logging.Logger2

class InitSavedPaymentMethods(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        try {
            val methods = viewModel.checkoutRepository.getSavedCards()
            viewModel.savedCardsLiveData.value = methods
        } catch (ex: NotConnectedException) {
            viewModel.savedCardsLiveData.value = emptyList()

        } catch (ex: Exception) {
            Logger2.error(ex)
            viewModel.savedCardsLiveData.value = emptyList()
        }
    }

}
