package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.AlertsRepository
import app.models.ThematicRepository
import app.support2.ResultSuccess
import ch.altetor.api.json.PushTopicKind
import com.altetor.qaraq.views.ThematicState

/**
 * One thematic (a themed selection of offers) shown in its own screen: it is passed in or loaded
 * by id, and its push topic can be subscribed to or left.
 */
class ThematicViewModel(val alertsRepository: AlertsRepository, val repository: ThematicRepository) : ViewModel() {

    /** The thematic shown, and whether it is still being loaded. */
    data class ThematicScreenState(val thematic: ThematicState?, val isLoading: Boolean)

    val screenState = MutableLiveData<ThematicScreenState>()

    /** The stored push topic kinds (empty until they are loaded). */
    val pushTopics: LiveData<List<PushTopicKind>> = alertsRepository.pushTopicKinds.map { result ->
        ((result as? ResultSuccess)?.data as? List<*>)?.filterIsInstance<PushTopicKind>() ?: emptyList()
    }

    /** Ids of the push topics the user is subscribed to, from the stored push topic kinds. */
    val thematicLiveData: LiveData<List<String>> = pushTopics.map { kinds ->
        kinds.flatMap { it.pushTopics ?: emptyList() }.filter { it.pushSubscribed == true }.mapNotNull { it.id }
    }

    suspend fun loadThematic(thematicId: String) = ThematicFetchCoroutine(this, thematicId)()

    suspend fun subscribeTopic(topicId: String) = SubscribePushTopicCoroutine(this, topicId)(viewModelScope)

    suspend fun unsubscribeTopic(topicId: String) = thematicUnsubscribeTopicJob(this, topicId)
}
