/*
 * Navigates to orders, then pops the top entry of the dialog content.
 */
package app.viewmodel2

import app.action.ActionOrders

class ResetCartStateAction(private val viewModel: DialogViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.navigateTo(ActionOrders(true))
    with(viewModel.dialogContent) { value = value?.pop() }
  }
}
