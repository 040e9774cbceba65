package app.screens

import androidx.lifecycle.viewModelScope
import com.altetor.qoqa.views.fragments.EditCancelOrderFragment
import app.viewmodel2.DialogViewModel
import app.viewmodel2.editOrderCoroutine
import kotlinx.coroutines.launch

class EditCancelOrderSubmitAction(
  private val fragment: EditCancelOrderFragment
) : Function0<Unit> {
  public override operator fun invoke(): Unit {
    val viewModel = fragment.dialogViewModel as DialogViewModel
    // A missing order number is sent as an empty string.
    val order_number = fragment.getViewModel().orderId ?: ""
    val msg = fragment.getViewModel().orderTotal.toString()
    val flow = fragment.getViewModel().currency
    // Loading is turned on before the launch so it covers the whole cancel-and-recreate. The call stops
    // if the view model scope is cancelled.
    viewModel.isLoading.value = true
    viewModel.viewModelScope.launch {
      editOrderCoroutine(viewModel, order_number, msg, flow)
    }
  }
}
