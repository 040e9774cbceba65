/*
 * A callable bound to one token that launches connectionErrorCoroutine with that token in the view
 * model's scope when invoked.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchNamedAction(
    private val viewModel: ConnectionViewModel,
    private val token: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.connectionErrorCoroutine(token)
        }
    }
}
