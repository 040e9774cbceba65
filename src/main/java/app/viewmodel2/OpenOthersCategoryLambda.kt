package app.viewmodel2

import checkout2.CheckoutViewModel
import app.action.ActionSos
import ch.altetor.api.json.CustomerServiceCategory

/**
 * Opens customer service in the OTHERS category with a fixed category id.
 */
class OpenOthersCategoryLambda(private val viewModel: CheckoutViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateTo(ActionSos(categoryType = CustomerServiceCategory.Type.OTHERS, categoryId = "177"))
    }
}
