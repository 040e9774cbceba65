/*
 * Coroutine body that reloads an order by its reference and stores it in the view model's order
 * state. On any failure it logs the error, clears the loading flag and pushes a server error
 * dialog built from the first parsed error.
 */
package app.viewmodel2

import app.support2.ViewUtils
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import retrofit2.HttpException

class ChangeOrderStatus(private val orderReference: String?,
                        private val viewModel: OrderViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null reference is turned into an exception so that it takes the same error path as
            // a failed request.
            val reference = orderReference ?: throw Exception("No order reference")
            val order = viewModel.settings.getOrder(reference, null, null, true)
            viewModel.orderState.value = OrderViewModel.State(order, false)
        } catch (exception: Exception) {
            Logger2.instance.error(exception)
            viewModel.orderState.value = viewModel.orderState.value?.copy(loading = false)
            val errors = ViewUtils.parseErrors(exception as? HttpException)
            val error = errors.errors?.firstOrNull()
            val dialog = ContactServerErrorDialog(viewModel, error?.title, error?.detail)
            viewModel.dialogState.value = viewModel.dialogState.value?.push(dialog)
        }
    }
}
