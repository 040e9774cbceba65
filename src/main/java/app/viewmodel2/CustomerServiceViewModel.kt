package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.models.OrderModel
import app.support2.SingleEventLiveData
import ch.altetor.api.json.CustomerServiceCategory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomerServiceViewModel : BaseViewModel(), KoinComponent {
    /**
     * Koin resolves the OrderModel lazily, on first access to the value.
     */
    private val lazyService = inject<OrderModel>()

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
}
