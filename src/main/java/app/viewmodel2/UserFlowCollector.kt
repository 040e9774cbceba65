package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.altetor.api.json.Cart
import ch.altetor.api.json_api.User
import com.altetor.qoqa.models.PaymentMethodSelect
import kotlinx.coroutines.flow.FlowCollector

class UserFlowCollector(private val viewModel: CheckoutViewModel) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val isCurrentlyConnected = (value != null)
        viewModel.run {
            // isRefreshing is set only once a user has been seen, so a null user before any login
            // clears nothing.
            if (isCurrentlyConnected) {
                isRefreshing = true
                // A signed-in user (at start or on a later sign-in): the saved cards that the payment list shows.
                InitSavedPaymentMethods(this)()
            }
            if (isRefreshing && !isCurrentlyConnected) {
                // On logout, clear all livedata fields
                paymentMethodSelectLiveData.value =
                    PaymentMethodSelect()
                savedCardsLiveData.value = emptyList()
                cartLiveData.value = Cart()
            }
        }
    }
}
