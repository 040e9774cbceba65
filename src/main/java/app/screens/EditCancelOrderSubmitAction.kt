package app.screens

import androidx.lifecycle.viewModelScope
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import app.viewmodel2.DialogViewModel
import kotlinx.coroutines.launch

class EditCancelOrderSubmitAction(
  private val fragment: EditCancelOrderFragment
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    val viewModel = fragment.lazyViewModel.value as DialogViewModel
    // A missing order number is sent as an empty string.
    val order_number = fragment.getViewModel().orderNumber ?: ""
    val msg = fragment.getViewModel().total.toString()
    val flow = fragment.getViewModel().flow
    // Loading is turned on before the launch so it covers the whole cancellation. The call stops
    // if the view model scope is cancelled.
    viewModel.isLoading.value = true
    viewModel.viewModelScope.launch {
      viewModel.cancelOrder(order_number, msg, flow)
    }
  }
}
