/*
 * Launches clearPhoneCoroutine in the view model's scope and returns its Job, so the caller can
 * join or cancel it.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class LaunchCoroutineAction(
    private val viewModel: PhoneValidationViewModel,
) : () -> Job {
    override fun invoke(): Job {
        return viewModel.viewModelScope.launch {
            viewModel.clearPhoneCoroutine()
        }
    }
}
