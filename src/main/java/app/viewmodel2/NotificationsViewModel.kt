/*
 * Turns the group-notifications checked flag into a State telling whether the group-notifications
 * button is displayed, through a MediatorLiveData. Construction also starts
 * GroupNotificationsRefresh in the view-model scope.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.interop.ViewFinder
import app.models.AlertsRepository
import app.models.UserModel
import app.support2.CoroutineErrorHandler
import app.support2.ImmutableStack
import app.ui.components.BaseItemState
import androidx.compose.runtime.Composer
import kotlinx.coroutines.launch

class NotificationsViewModel(val accountRepository: AlertsRepository, val sessionStore: UserModel) : ViewModel() {
    private val buttonState: MutableLiveData<ImmutableStack<(Composer, Int) -> BaseItemState>> = MutableLiveData(ImmutableStack())
    val groupNotificationsChecked = MutableLiveData<Boolean>()
    /**
     * It must be declared after groupNotificationsChecked, because the mediator's init passes that
     * property to addSource and would get null if it were not yet initialized.
     */
    internal val buttonMediator = ButtonVisibilityMediator(this)

    init {
        // CoroutineErrorHandler is the launch context, and the refresh starts as soon as
        // construction runs.
        ViewFinder.viewModelScope(this).launch(context = CoroutineErrorHandler(), block = GroupNotificationsRefresh(this))
    }

    data class State(val isGroupNotificationsButtonDisplayed: Boolean)

    class ButtonVisibilityMediator(viewModel: NotificationsViewModel) : MediatorLiveData<State>() {
        init {
            addSource(viewModel.groupNotificationsChecked) {
                // The mediator has no value until groupNotificationsChecked gets its first value,
                // since that LiveData starts empty.
                value = State(it)
            }
        }
    }
}
