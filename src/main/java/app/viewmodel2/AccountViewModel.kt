/*
 * Backs the account screen: on creation it refetches the user, sends a 403 failure to the login
 * action, registers the device token and may start the push-permission prompt. Screens observe its
 * LiveData fields. Dialogs and messages are stacks, and each push result is set as the new value.
 * addPseudo, uploadPicture and refreshAlerts launch in viewModelScope, so their work stops when
 * the model is cleared.
 */
package app.viewmodel2

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.entity.UserStatsEntity
import app.models.AlertsRepository
import app.models.AppPreferences
import app.models.UserModel
import app.action.ActionLogin
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.support2.Result
import app.support2.SingleEventLiveData
import app.support2.ViewUtils
import app.ui.components.BaseItemState
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import java.io.ByteArrayInputStream

class AccountViewModel(val repository: UserModel,
        val userCache: AlertsRepository,
        val tokenStorage: AppPreferences) : BaseViewModel() {
    val currentUser = repository.currentUser

    val dialogEvents = SingleEventLiveData<(MaterialAlertDialogBuilder) -> Unit>()

    val avatarUri = SingleEventLiveData<Uri>()

    /**
     * Starts as an empty stack, so the safe-call pushes in addPseudo have a value to push onto.
     */
    val dialogState = MutableLiveData<ImmutableStack<ContextComposable>>(ImmutableStack())

    val messages = MutableLiveData(ImmutableStack<@Composable () -> BaseItemState>())

    val pseudoLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    private val disposables = CompositeDisposable()

    init {
        val loginState = SingleEventLiveData<Boolean>()
        loginState.value = repository.isLoggedIn()

        viewModelScope.launch {
            // Only an HttpException with code 403 leads to the login action; any other failure is
            // dropped.
            try { repository.fetchUser() }
            catch (e: Exception) {
                if (e is HttpException && e.code() == 403) {
                    navigateTo(ActionLogin(null, null, null, false, true))
                }
            }
        }

        repository.registerDeviceToken()

        // Reads the user already cached at construction; if none is set, no prompt starts.
        currentUser.value?.let{ user ->
            if (dialogEvents.value == null) {
                val id = user.id
                // The stored ids form one ';'-separated string. With "12;34", id "34" is found and
                // the prompt is skipped, while id "56" is not found and the prompt runs. A null id
                // also leads to the prompt.
                val prefs = id?.let { tokenStorage.getPreferences().getString("ask_pushs_ids", "") }

                if (id == null || prefs?.split(";")?.contains(id) != true) {
                    // The id is stored before the prompt launches, so the prompt is not offered
                    // again for this id even if it fails.
                    tokenStorage.addAskPushId(user.id)

                    viewModelScope.launch(CoroutineErrorHandler()) {
                        AskForPushCoroutine(this@AccountViewModel, user)()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Fetches the user again, as at start, once the new-pseudo dialog is closed; failures are dropped. */
    fun refreshAlerts() {
        viewModelScope.launch(CoroutineErrorHandler()) { repository.fetchUser() }
    }

    fun addPseudo(pseudo: String) {
        pseudoLoading.value = true
        viewModelScope.launch {
            try {
                repository.updatePseudo(pseudo)
                pseudoLoading.value = false
                dialogState.value = dialogState.value?.push(PseudoAccountSuccessDialog(this@AccountViewModel, pseudo))
            } catch (e: Exception) {
                // pseudoLoading is reset on both paths before a dialog is pushed.
                pseudoLoading.value = false
                val error = ViewUtils.parseErrors((e as? HttpException)).errors?.firstOrNull()
                dialogState.value = dialogState.value?.push(MessageDialogContent(this@AccountViewModel, error?.title, error?.detail))
            }
        }
    }

    fun uploadPicture(stream: ByteArrayInputStream) {
        loading.value = true
        viewModelScope.launch {
            updateAvatarContinuation(this@AccountViewModel, stream, null)
        }
    }

    val userStats: LiveData<Result<UserStatsEntity>> = repository.userStats as LiveData<Result<UserStatsEntity>>
}
