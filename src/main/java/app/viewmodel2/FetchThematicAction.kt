/*
 * A callback that, when invoked, launches DeleteCardCoroutine for the given id in the view model's
 * scope, with errors left to CoroutineErrorHandler.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.support2.CoroutineErrorHandler

class FetchThematicAction(
    private val viewModel: AccountPaymentMethodsViewModel,
    private val thematicId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            DeleteCardCoroutine(viewModel, thematicId)()
        }
    }
}
