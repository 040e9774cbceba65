/*
 * Holds the payment-methods API service, a dialog stack that starts empty, and a loading flag that
 * starts false.
 */
package app.viewmodel2

import androidx.compose.runtime.Composer
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.ui.components.BaseItemState
import app.support2.ImmutableStack

class PaymentMethodsViewModel(
    val repository: ApiService
) : BaseViewModel() {
    val dialogState = MutableLiveData(
        ImmutableStack<(Composer, Int) -> BaseItemState>()
    )
    val loadingState = MutableLiveData(false)
}
