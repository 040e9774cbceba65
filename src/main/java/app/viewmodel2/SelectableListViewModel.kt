package app.viewmodel2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.models.AlertsRepository
import app.screens.OnboardingNotificationsState
import kotlinx.coroutines.launch

class SelectableListViewModel(private val repository: AlertsRepository) : BaseViewModel(){

    val state = mutableStateOf(OnboardingNotificationsState(
        items = listOf(),
        onRefresh = { refresh() }
    ))

    init {
        viewModelScope.launch { repository.fetchAlerts() }
    }

    /**
     * Replaces state with a copy in which every item matching pushTopicId gets the new flag. An
     * unknown id leaves the items unchanged.
     */
    fun setItemChecked(pushTopicId : String, checked: Boolean){
        state.value = state.value.copy(items = state.value.items.map {
            if(it.pushTopicId == pushTopicId) {
                it.copy(checked = checked)
            } else {
                it
            }
        })
    }

}
