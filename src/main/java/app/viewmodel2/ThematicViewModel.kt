package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.AlertsRepository
import app.models.ThematicRepository
import com.altetor.qaraq.views.ThematicState

/**
 * One thematic (a themed selection of offers) shown in its own screen: it is passed in or loaded
 * by id, and its push topic can be subscribed to or left.
 */
class ThematicViewModel(val alertsRepository: AlertsRepository, val repository: ThematicRepository) : ViewModel() {

    /** The thematic shown, and whether it is still being loaded. */
    data class ThematicScreenState(val thematic: ThematicState?, val isLoading: Boolean)

    val screenState = MutableLiveData<ThematicScreenState>()

    suspend fun loadThematic(thematicId: String) = ThematicFetchCoroutine(this, thematicId)()

    suspend fun subscribeTopic(topicId: String) = SubscribePushTopicCoroutine(this, topicId)(viewModelScope)

    suspend fun unsubscribeTopic(topicId: String) = thematicUnsubscribeTopicJob(this, topicId)
}
