/*
 * Drives the login and register screens. Each request sets a loading flag, runs the repository
 * call in viewModelScope and, on failure, turns the API error codes into flags, messages, a dialog
 * or a navigation. CombinedState keeps cached copies of the private live data fields and the
 * repository's user, and rebuilds one State whenever any of them changes. Dialogs are held as a
 * stack in dialogContent: handleError pushes onto it and ClearDialogAction pops it.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.ActionRecoverAccount
import app.deeplink.AnalyticsTracker
import app.models.UserModel
import app.support2.ImmutableStack
import app.support2.ViewUtils
import app.ui.components.BaseItemState
import ch.altetor.api.json_api.User
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import logging.Logger2
import retrofit2.HttpException
import androidx.compose.runtime.Composer

class ConnectionViewModel(val repository: UserModel, tracker: AnalyticsTracker) :
    NavigationViewModel() {

    private val loading = MutableLiveData<Boolean>()
    private val passwordError = MutableLiveData<Boolean>()
    private val loginError = MutableLiveData<Boolean>()
    private val loginErrorMessage = MutableLiveData<String>()
    private val passwordErrorMessage = MutableLiveData<String>()

    /**
     * This must stay below the five fields above, because CombinedState subscribes to them and
     * they have to be initialised by then.
     */
    val state = CombinedState(this)

    /** The flags behind State.isLoginError and State.isPasswordError; the register form clears them on edit. */
    val showEmailError: MutableLiveData<Boolean> get() = passwordError
    val showPasswordError: MutableLiveData<Boolean> get() = loginError

    data class State(
        val loading: Boolean = false,
        val isPasswordError: Boolean = false,
        val isLoginError: Boolean = false,
        val loginErrorMessage: String? = null,
        val passwordErrorMessage: String? = null,
        val user: User? = null,
    )

    /** Merges the view model's live data and the current user into a single [State]. */
    class CombinedState(viewModel: ConnectionViewModel) : MediatorLiveData<State>() {

        init {
            // Each callback updates one cached field and republishes the whole State. A field
            // whose source has not emitted yet keeps its default value, false or null.
            addSource(viewModel.loading) {
                loading = it
                publish(this)
            }
            addSource(viewModel.passwordError) {
                passwordError = it
                publish(this)
            }
            addSource(viewModel.loginError) {
                loginError = it
                publish(this)
            }
            addSource(viewModel.loginErrorMessage) {
                loginErrorMessage = it
                publish(this)
            }
            addSource(viewModel.passwordErrorMessage) {
                passwordErrorMessage = it
                publish(this)
            }
            addSource(viewModel.repository.userLiveData) {
                user = it
                publish(this)
            }
        }

        private fun publish(combined: CombinedState) {

            // The positional arguments cross over: the loginError field becomes isPasswordError
            // and passwordError becomes isLoginError, while the messages keep their names.
            val newState =
                State(combined.loading, combined.loginError, combined.passwordError, combined.loginErrorMessage, combined.passwordErrorMessage, combined.user)

            combined.value = newState
        }

        private var user: User? = null
        private var loading = false
        private var passwordError: Boolean = false
        private var loginError: Boolean = false
        private var loginErrorMessage: String? = null
        private var passwordErrorMessage: String? = null
    }

    fun login(login: String, password: String, action: () -> Deferred<String>) {
        loading.value = true
        viewModelScope.launch {
            try {
                repository.login(login, password, action, viewModelScope)
                // On success both error flags are cleared, but the two messages keep their last
                // values.
                loginError.value = false
                passwordError.value = false
                loading.value = false
            } catch (exception: Exception) {
                handleError(login, exception)
            }
        }
    }

    /**
     * A stack of dialog builders that starts empty. handleError pushes onto it and
     * ClearDialogAction pops it.
     */
    val dialogContent = MutableLiveData<ImmutableStack<(Composer, Int) -> BaseItemState>>(ImmutableStack())

    /**
     * Called from the catch blocks of login and register. An exception that is null or not an
     * HttpException yields no errors, so only logging and clearing loading take place.
     */
    fun handleError(login: String, exception: Exception?) {
        Logger2.sink.error(exception)
        loading.value = false
        val errors = ViewUtils.getErrors(exception as? HttpException)
        // An error with code 44 pushes an AccountLockedDialogContent and returns at once, so no
        // flags or messages are set for that response.
        errors.firstOrNull { it.code == 44 }?.let {
            val content = AccountLockedDialogContent(it, this, login)
            dialogContent.value = dialogContent.value?.push(content)
            return
        }

        errors.firstOrNull { it.code == 47 }?.let {
            // Code 47 navigates with the two meta values as strings, which are null when a key is
            // absent. It does not return, so for errors = [47] alone the fallback below also sets
            // both flags and messages from its detail.
            navigateTo(ActionRecoverAccount(it.meta?.get("request_deletion_at")?.toString(), it.meta?.get("request_deletion_token")?.toString()))
        }

        // Codes 12 and 13 set the flag that State shows as isLoginError, with the error's title as
        // the message.
        val userNotFound = errors.firstOrNull { it.code == 12 || it.code == 13 }
        userNotFound?.let {
            passwordError.value = true
            loginErrorMessage.value = it.title
        }

        // Code 14 can match together with 12 or 13 in one response. It sets the flag behind
        // isPasswordError with its title.
        val emailNotConfirmed = errors.firstOrNull { it.code == 14 }
        if (emailNotConfirmed != null) {
            loginError.value = true
            passwordErrorMessage.value = emailNotConfirmed.title
        } else {
            // This fallback runs only when neither group matched: the first error's detail fills
            // both messages and both flags.
            if (userNotFound == null) {
                errors.firstOrNull()?.let {
                    passwordError.value = true
                    loginErrorMessage.value = it.detail
                    loginError.value = true
                    passwordErrorMessage.value = it.detail
                }
            }
        }
    }


    fun register(login: String, password: String, name: String?) {
        loading.value = true
        viewModelScope.launch {
            try {
                // Follows the same flow as login, with the fourth argument always null.
                repository.register(login, password, name, null)

                loginError.value = false
                passwordError.value = false
                loading.value = false
            } catch (exception: Exception) {
                handleError(login, exception)
            }
        }
    }

}
