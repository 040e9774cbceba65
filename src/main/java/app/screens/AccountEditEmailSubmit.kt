/*
 * Submit action for the email edit screen. It clears focus, and then, if an email is entered and
 * isSubmitting is false, it marks the fragment's view model as loading and runs editEmailCoroutine
 * in the view model's scope.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment
import kotlinx.coroutines.launch
import app.viewmodel2.editEmailCoroutine

internal class AccountEditEmailSubmit(
    private val state: FocusManager,
    private val fragment: AccountEditEmailFragment,
    private val email: MutableState<String?>,
    private val isSubmitting: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val state = this@AccountEditEmailSubmit.state
        state.clearFocus(true)
        val value = email.value
        // A null value or blank text such as "   " does nothing, and so does a call made while
        // isSubmitting is true.
        if (!(value == null || value.isBlank()) && !isSubmitting.value) {
            val viewModel = fragment.viewModel
            val newEmail = email.value
            if (newEmail != null) {
                // Loading is set before launch, so it is already true when the coroutine starts.
                viewModel.loading.value = true
                viewModel.viewModelScope.launch { editEmailCoroutine(viewModel, newEmail) }
            }
        }
    }
}
