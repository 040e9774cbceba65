/*
 * Drives the password change screen. changePassword sets loading and error LiveData fields, calls
 * the repository in a coroutine, and then either pushes a success dialog or flags the field named
 * by the server's error codes. PasswordEditMediator merges those five separate LiveData fields
 * into one State and republishes a fresh snapshot whenever any of them changes, so observers read
 * a single object.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.support2.ViewUtils
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.launch
import retrofit2.HttpException

class PasswordEditViewModel(private val accountRepository: UserModel) : BaseViewModel() {

    /**
     * Combined view state; publish fills every field by position, so the field order here must
     * match the argument order of that call.
     */
    data class State(val loading: Boolean = false,
                     val isNewPasswordError: Boolean = false,
                     val isActualPasswordError: Boolean = false,
                     val actualPasswordErrorMessage: String? = null,
                     val newPasswordErrorMessage: String? = null)

    val loading = MutableLiveData<Boolean>()
    val actualPasswordError = MutableLiveData<Boolean>()
    val newPasswordError = MutableLiveData<Boolean>()
    val actualPasswordErrorMessage = MutableLiveData<String>()
    val newPasswordErrorMessage = MutableLiveData<String>()
    val mediator = PasswordEditMediator(this)
    /**
     * Stack of dialog factories that starts empty, so push never meets a null value; entries are
     * composable lambdas because stringResource can only run during composition.
     */
    val dialog = MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(ImmutableStack())

    fun changePassword(actualPassword: String, newPassword: String) {
        /**
         * Both error flags are reset before each attempt, but the two message fields keep their
         * last text.
         */
        loading.value = true
        actualPasswordError.value = false
        newPasswordError.value = false
        viewModelScope.launch(CoroutineErrorHandler()) {
            try {
                accountRepository.updatePassword(actualPassword, newPassword)
                loading.value = false
                // The dialog is pushed as a lambda rather than a built state; accepting it runs
                // PickStateAction and dismissing it runs ClearAlertAction on this view model.
                dialog.value = dialog.value?.push {
                    FullScreenQaraqDialogState(stringResource(R.string.password_changed_success),
                            subtitle = null,
                            acceptButtonText = stringResource(R.string.password_changed_success_back),
                            onAccept = PickStateAction(this@PasswordEditViewModel),
                            null,
                            onDismiss = ClearAlertAction(this@PasswordEditViewModel),
                            null,
                            DialogType.SUCCESS,
                            false)
                }
            } catch (exception: Exception) {
                loading.value = false
                // A failure that is not an HttpException only clears loading, so both error flags
                // stay false.
                if (exception is HttpException) {
                    val errors = ViewUtils.parseErrors(exception).errors
                    // error code 10 concerns the current password, 14 the new one
                    val actualError = errors?.firstOrNull { it.code == 10 }
                    // Only the first error with each code is used; a response that carries both
                    // codes flags both fields.
                    if (actualError != null) {
                        actualPasswordError.value = true
                        actualPasswordErrorMessage.value = actualError.detail
                    }
                    val newError = errors?.firstOrNull { it.code == 14 }
                    if (newError != null) {
                        newPasswordError.value = true
                        newPasswordErrorMessage.value = newError.detail
                    }
                }
            }
        }
    }

    /**
     * Keeps the last value seen from each source and rebuilds State from these copies. A source
     * reaches its callback only once it has been given a value, so fields that have not been set
     * yet keep these defaults.
     */
    class PasswordEditMediator(viewModel: PasswordEditViewModel) : MediatorLiveData<State>() {

        private var loading = false
        private var actualPasswordError = false
        private var newPasswordError = false
        private var actualPasswordErrorMessage: String? = null
        private var newPasswordErrorMessage: String? = null

        init {
            addSource(viewModel.loading) {
                loading = it
                publish()
            }
            addSource(viewModel.actualPasswordError) {
                actualPasswordError = it
                publish()
            }
            addSource(viewModel.newPasswordError) {
                newPasswordError = it
                publish()
            }
            addSource(viewModel.actualPasswordErrorMessage) {
                actualPasswordErrorMessage = it
                publish()
            }
            addSource(viewModel.newPasswordErrorMessage) {
                newPasswordErrorMessage = it
                publish()
            }
        }

        private fun publish() {
            value = State(loading, newPasswordError, actualPasswordError, actualPasswordErrorMessage, newPasswordErrorMessage)
        }
    }
}
