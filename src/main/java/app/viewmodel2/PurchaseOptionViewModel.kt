/*
 * Loads the failure details of a purchase option for an order. fetchPurchaseFailure launches
 * fetchPurchaseFailureContinuation in viewModelScope with this view model and the order id.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.ServiceBundle
import ch.altetor.api.json.PurchaseOptionFailed
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.launch

class PurchaseOptionViewModel : BaseViewModel(), KoinComponent {

    /**
     * The ServiceBundle is resolved from Koin on first access, not at construction.
     */
    internal val lazyRepository: Lazy<ServiceBundle> = lazy { get() }
    val purchaseFailure = MutableLiveData<PurchaseOptionFailed?>()

    fun fetchPurchaseFailure(orderId: String) {
        viewModelScope.launch { fetchPurchaseFailureContinuation(this@PurchaseOptionViewModel, orderId) }
    }

}
