/*
 * Calls navigateBack on the checkout view model, then posts a command to navigate to the
 * sushi-train-closed fragment.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R

class OpenSushiClosedAction(private val viewModel: CheckoutViewModel) : Action {

    override fun invoke() {
        viewModel.navigateBack()
        viewModel.commands.value = NavigationViewModel.NavigationCommand.NavigateToId(R.id.sushiTrainClosedFragment)
    }
}
