package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

class DialogStateViewModel(val backendSource: ApiService, val userRepository: UserModel) : BaseViewModel() {
    val contentState = MutableLiveData<ImmutableStack<@Composable () -> BaseItemState>>(ImmutableStack())

    /**
     * Both flags start false, so neither the button nor the dialog shows until one is set.
     */
    val showButton = MutableLiveData(false)
    val showDialog = MutableLiveData(false)

    /** DeleteAccountFragment's terms checkbox and its not-accepted warning, read while it composes. */
    val accepted = mutableStateOf(false)
    val showTermsWarning = mutableStateOf(false)

    /** The navigation commands (DeleteAccountFinishAction's) under the name DeleteAccountFragment observes. */
    val events get() = commands
}
