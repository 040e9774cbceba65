package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.models.OrderModel
import app.support2.SingleEventLiveData
import ch.altetor.api.json.CustomerServiceCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The support order search names this view model so. */
typealias SupportSearchOrdersViewModel = CustomerServiceViewModel

class CustomerServiceViewModel : BaseViewModel(), KoinComponent {
    /**
     * Koin resolves the OrderModel lazily, on first access to the value.
     */
    val lazyService = inject<OrderModel>()

    /**
     * Defaults to the orders category until set.
     */
    var category: CustomerServiceCategory.Type = CustomerServiceCategory.Type.ORDERS
    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    /**
     * Each event is a callback that configures an alert dialog builder.
     */
    val events = SingleEventLiveData<(AlertDialogBuilder) -> Unit>()

    /** Looks the order up by its reference (title) and e-mail (message) for the category. */
    fun searchOrders() {
        viewModelScope.launch(CoroutineErrorHandler()) {
            searchOrder(this@CustomerServiceViewModel, title.value ?: "", message.value ?: "")
        }
    }
}
