/*
 * Click action that sets showButton to true right away and then runs DeleteAccountContinuation
 * with the given dialog builder in the view model's scope.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.ui.components.FullScreenQaraqDialogState
import kotlinx.coroutines.launch

class ShowDialogAction(private val viewModel: DialogStateViewModel, private val composable: @Composable () -> FullScreenQaraqDialogState) : Function0<Unit> {

    override fun invoke() {
        viewModel.showButton.value = true
        viewModel.viewModelScope.launch {
            DeleteAccountContinuation(viewModel, composable)()
        }
    }
}
