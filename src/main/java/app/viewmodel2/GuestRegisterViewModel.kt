/*
 * Registers a guest account with the held email and a given password. Progress is exposed through
 * state and error dialogs through a stack held in dialog. register marks loading and launches a
 * coroutine in viewModelScope. On success it clears loading, navigates back and then runs
 * NavigateAfterGuestRegisterAction. On failure it logs the exception and pushes an error dialog
 * whose dismiss pops itself off the stack.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.UserModel
import app.support2.ImmutableStack
import app.support2.parseErrors
import app.support2.retryIO
import app.ui.components.BaseItemState
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class GuestRegisterViewModel: BaseViewModel(), KoinComponent {
    data class State(
        val loading: Boolean,
        val email: String
    )

    val registrationService by inject<UserModel>()

    /**
     * Sent to the service and copied into every State this view model publishes.
     */
    var email = ""
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var birthday: String? = null

    val state = MediatorLiveData<State>()
    val dialog = MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(ImmutableStack())

    /** Drops every stacked dialog (FetchInvoiceCoroutine, when the invoice is the signed-in user's). */
    fun clearDialog() {
        dialog.value = ImmutableStack()
    }

    /**
     * Everything inside retryIO runs in that block, including the state update and both navigation
     * steps, not only the service call.
     */
    fun register(password: String) {
        state.value = State(loading = true, email = email)
        viewModelScope.launch {
            try {
                retryIO {
                    // The run receiver is the innermost implicit receiver. The four-argument
                    // register therefore resolves to the service, not to this method.
                    registrationService.run {
                        // Register the user.
                        register(email, password, null, lastName)

                        // Update the state.
                        state.value = State(loading = false, email = email)

                        navigateBack()

                        NavigateAfterGuestRegisterAction(this@GuestRegisterViewModel)()
                    }
                }
            } catch (ex: Exception) {
                Logger.d(ex)

                // Non-HTTP exceptions hand parseErrors a null. Missing title or detail become
                // empty strings below.
                val error = parseErrors(ex as? HttpException).firstOrNull()
                // The dismiss callback pops the top entry, which removes this dialog when it is
                // the newest one.
                val content = ErrorDialogContent(
                    { dialog.value = dialog.value?.pop() },
                    error?.title.orEmpty(),
                    error?.detail.orEmpty()
                )
                dialog.value = dialog.value?.push { content() }
                // Loading is cleared on failure too, so the UI does not stay in its busy state.
                state.value = State(loading = false, email = email)
            }
        }
    }
}
