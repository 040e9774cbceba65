/*
 * Keeps the account screen's user and lets the user change their display name. The repository's
 * cached user is shown at once and then replaced by a fresh fetch. A display-name update sets
 * isLoading for the length of the request. If it fails, an error-dialog builder is pushed onto
 * dialogLiveData, and that dialog's dismiss action is a ClearSecondaryValueAction for this view
 * model.
 */
package app.viewmodel2

import app.ui.components.DialogType
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support2.parseErrors
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AccountPiqassoViewModel(val repository: UserModel) : ViewModel() {

    val userLiveData = MutableLiveData<User>()
    val user: LiveData<User> = userLiveData

    val isLoading = MutableLiveData(false)

    /**
     * The stack starts empty and each failed update pushes one more builder, so repeated failures
     * pile up until something pops them.
     */
    val dialogLiveData: MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>> = MutableLiveData(ImmutableStack())

    init {
        // Set before the coroutine starts so observers get a value at once; the fetch below
        // overwrites it if it succeeds.
        userLiveData.value = repository.user
        viewModelScope.launch {
            try {
                userLiveData.value = repository.fetchUser()
            } catch (e: Exception) {
                // The cached user stays shown when the fetch fails.
            }
        }
    }

    fun updateDisplayName(displayName: String) {
        // Set before launching so the UI reflects it at once; both the success path and the
        // failure path reset it to false.
        isLoading.value = true
        viewModelScope.launch {
            try {
                val user = repository.updatePiqassoDisplayName(displayName)
                userLiveData.value = user
                isLoading.value = false
            } catch (e: Exception) {
                isLoading.value = false
                val dialog = @Composable {
                    // Server errors are shown only when the response carries at least one
                    val (title, detail) = if (e is HttpException && !e.parseErrors()?.errors.isNullOrEmpty()) {
                        // Only the first error is used; a null title becomes an empty string when
                        // the dialog state is built.
                        val error = e.parseErrors()?.errors?.firstOrNull()
                        Pair(error?.title, error?.detail)
                    } else {
                        // Used for failures that are not HTTP errors and for HTTP errors with no
                        // parsed errors: there is no title, only the generic server message.
                        Pair(null, stringResource(R.string.error_contact_server))
                    }
                    val acceptButton = stringResource(android.R.string.ok)

                    FullScreenQaraqDialogState(
                        title = title ?: "",
                        subtitle = detail,
                        acceptButtonText = acceptButton,
                        onAccept = null,
                        onDismiss = ClearSecondaryValueAction(this@AccountPiqassoViewModel),
                        type = DialogType.ERROR,
                        showDismissButton = false,
                    )

                }
                // If the value is null, the safe call skips the push and the value stays null.
                dialogLiveData.value = dialogLiveData.value?.push(dialog)
            }
        }
    }
}
