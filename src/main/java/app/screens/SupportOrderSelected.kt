package app.screens

import ch.altetor.api.json.Purchase
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment

/** An order picked in the list: it is kept, and the support request goes on about it. */
class SupportOrderSelected(private val fragment: SupportChooseOrderFragment) : (Purchase) -> Unit {
    override fun invoke(purchase: Purchase) {
        fragment.viewModel.selectedOrderLiveData.value = purchase
        SupportChooseOrderAction(fragment).invoke(purchase)
    }
}
