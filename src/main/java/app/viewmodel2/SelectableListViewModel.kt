package app.viewmodel2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.models.AlertsRepository
import app.screens.OnboardingNotificationsState
import kotlinx.coroutines.launch

/** The onboarding notifications screen's view model, under the name its actions call it. */
typealias OnboardingNotificationsViewModel = SelectableListViewModel

class SelectableListViewModel(val repository: AlertsRepository) : BaseViewModel(){

    val state = mutableStateOf(OnboardingNotificationsState(
        items = listOf(),
        onClose = { navigateBack() }
    ))

    /** Set on each toggle: the fragment asks for the notification permission, as the alerts screen's switch does. */
    val permissionRequests = app.support2.SingleEventLiveData<Unit>()

    fun onToggled() {
        permissionRequests.value = Unit
    }

    init {
        viewModelScope.launch { RefreshJob(this@SelectableListViewModel).run() }
    }

    /**
     * Replaces state with a copy in which every item matching pushTopicId gets the new flag. An
     * unknown id leaves the items unchanged.
     */
    fun setItemChecked(pushTopicId : String, checked: Boolean){
        state.value = state.value.copy(items = state.value.items.map {
            if(it.pushTopicId == pushTopicId) {
                it.copy(enabled = checked)
            } else {
                it
            }
        })
    }

}
