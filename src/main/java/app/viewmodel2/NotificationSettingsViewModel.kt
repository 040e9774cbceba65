/*
 * Exposes push topic kinds and notification grouping to the settings screen. On creation it maps
 * the repository's push topic result into a plain list. It then starts a fetch of the topics whose
 * errors are dropped, and starts the warning check. Grouping flags written to notificationsGrouped
 * reach groupedState as State values.
 */
package app.viewmodel2

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support2.ContentEvent
import app.ui.components.BaseItemState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import app.deeplink.AnalyticsTracker
import app.models.AlertsRepository
import app.support2.CoroutineErrorHandler
import app.support2.Result
import app.support2.ResultError
import app.support2.ResultLoading
import app.support2.ResultSuccess
import ch.altetor.api.json.PushTopicKind
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    val interactor: AlertsRepository,
    val tracker: AnalyticsTracker
) : ViewModel() {

    val notificationsGrouped = MutableLiveData<Boolean>()
    /**
     * This must stay below notificationsGrouped. GroupedStateLiveData reads that field in its
     * constructor, so declaring groupedState first would hand addSource a null source.
     */
    val groupedState = GroupedStateLiveData(this)
    val loading = MutableLiveData<Boolean>()

    val state: LiveData<List<PushTopicKind>>

    /** The dialog PostsScreen shows over its banner, taken once. */
    val dialogEvent = MutableStateFlow<ContentEvent<@Composable () -> BaseItemState>?>(null)

    data class State(
        val areNotificationGrouped: Boolean
    ) {
        /** PostsScreen's banner asks to group pushes while they arrive one by one. */
        val showTooManyPushesAlert get() = !areNotificationGrouped
    }

    init {
        @Suppress("UNCHECKED_CAST")
        state = (this@NotificationSettingsViewModel.interactor.pushTopicKinds as LiveData<Result<List<PushTopicKind>>>).map(ItemsMapper()::apply)

        viewModelScope.launch(CoroutineErrorHandler()) {
            try {

                this@NotificationSettingsViewModel.interactor.getPushTopicsKind(false)

            } catch (e: Exception) {
                //ignore
            }
        }
        // Loading is cleared here without waiting for the fetch launched above to complete.
        loading.value = false

        viewModelScope.launch(CoroutineErrorHandler()) { handleActivateNotificationWarningDisplay() }
    }

    /** The alerts screen's refresh on each resume. */
    suspend fun actionRefresh() = AccountAlertsRefresh(this)()

    private class ItemsMapper : Function<Result<List<PushTopicKind>>, List<PushTopicKind>> {
        override fun apply(input: Result<List<PushTopicKind>>?): List<PushTopicKind> {
            return when (input) {
                is ResultSuccess -> input.data
                is ResultLoading, is ResultError -> emptyList()
                // A null result throws instead of mapping to a list.
                null -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Wraps each grouping flag in a State, so showTooManyPushesAlert becomes true when the flag is
     * false. As a MediatorLiveData, it follows its source only while it is observed.
     */
    class GroupedStateLiveData(viewModel: NotificationSettingsViewModel) :
        MediatorLiveData<State>() {
        init {
            addSource(viewModel.notificationsGrouped) { grouped ->
                value = State(
                    areNotificationGrouped = grouped
                )
            }
        }
    }
}
