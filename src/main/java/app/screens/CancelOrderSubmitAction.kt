package app.screens

import androidx.lifecycle.viewModelScope
import app.viewmodel2.cancelOrderRefund
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import kotlinx.coroutines.launch

/** The cancel sheet's approve: cancels the order (refund) with its total and currency, loading on meanwhile. */
class CancelOrderSubmitAction(private val fragment: EditCancelOrderFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.dialogViewModel
        val args = fragment.getViewModel()
        viewModel.isLoading.value = true
        viewModel.viewModelScope.launch {
            viewModel.cancelOrderRefund(args.orderId ?: "", args.orderTotal.toString(), args.currency)
        }
    }
}
