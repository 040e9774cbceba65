/*
 * Fetches an order's state for a chosen day, month and year and publishes it through orderState,
 * with the second State argument set to true while the request runs and false afterward.
 */
package app.viewmodel2

import app.support2.toErrors
import retrofit2.HttpException

class OrderDeliveryDateUpdate(
    private val viewModel: OrderViewModel,
    private val orderReference: String?,
    private val day: Int,
    private val month: Int,
    private val year: Int,
) {
    suspend operator fun invoke() {
        viewModel.orderState.run {
            value = value?.let { OrderViewModel.State(it.order, true) }
            try {
                value = OrderViewModel.State(
                    viewModel.settings.getOrderOnDate(
                        orderReference ?: throw Exception("No order reference"),
                        day,
                        month,
                        year
                    ),
                    false
                )
            } catch (exc: Exception) {
                timber.log.Timber.e(exc)
                value = value?.let { OrderViewModel.State(it.order, false) }
                // Non-HTTP exceptions reach toErrors as null; only error 34 opens the
                // contact-server dialog, and other failures are only logged.
                val errors = (exc as? HttpException).toErrors()
                if (errors.hasErrors(34)) {
                    viewModel.dialogState.value = viewModel.dialogState.value?.push(
                        ContactServerErrorDialog(
                            viewModel,
                            errors.firstOrNull()?.title ?: "",
                            errors.firstOrNull()?.detail
                        )
                    )
                }
            }
        }
    }
}
