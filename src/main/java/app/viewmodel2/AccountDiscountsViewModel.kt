package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import ch.altetor.api.json.UserDiscount
import app.ui.components.BaseItemState
import kotlinx.coroutines.launch
import app.services.CartService

/**
 * ViewModel for the discounts of the current user.
 * [contentState] is the stack of composable states shown on top of the content.
 */
class AccountDiscountsViewModel(val discountRepository: CartService) : BaseViewModel() {

    // the list of discounts that the current user has
    val discounts: MutableLiveData<List<UserDiscount>> = MutableLiveData()
    // the stack of composable states to display
    val contentState: MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>> = MutableLiveData(
        ImmutableStack(),
    )

    /**
     * Loads once at creation. A failure goes to CoroutineErrorHandler and leaves discounts unset,
     * so its observers never receive a value.
     */
    init {
        viewModelScope.launch(CoroutineErrorHandler()) {
            discounts.value = discountRepository.getUserDiscounts()
        }
    }

    /** Called once a voucher is linked: the user is read again and analytics get the fresh user. */
    suspend fun identifySegment() {
        discountRepository.userModel.fetchUser()
        discountRepository.userModel.updateAnalytics()
    }
}
