package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.models.ServiceBundle
import ch.altetor.api.json.PurchaseOptionFailed
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PurchaseOptionViewModel : BaseViewModel(), KoinComponent {

    /**
     * Resolved from Koin on first access, not when the view model is built.
     */
    private val lazyRepository: ServiceBundle by lazy { get() }
    val purchaseFailure = MutableLiveData<PurchaseOptionFailed?>()

}
