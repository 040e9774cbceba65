package app.viewmodel2

import androidx.compose.runtime.Composer
import androidx.lifecycle.MutableLiveData
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.FullScreenQaraqDialogState

/**
 * Holds the e-mail change of the account: editEmailCoroutine sends the new address through
 * [repository], clears [loading] and queues a success or error dialog on [_messages].
 */
class AccountEmailViewModel(val repository: UserModel) : NavigationViewModel() {

    val _loading = MutableLiveData(false)

    /** Set by the screen before the change is sent, cleared when it ends. */
    val loading: MutableLiveData<Boolean>
        get() = _loading

    /** Dialogs to show, each built while composing so its strings resolve then. */
    val _messages = MutableLiveData(ImmutableStack<(Composer, Int) -> FullScreenQaraqDialogState>())

    /** The navigation commands the screen observes. */
    val event
        get() = commands
}
