package app.viewmodel2

import app.models.SessionFactory
import ch.altetor.api.json.Conversation
import com.altetor.qoqa.exceptions.NotConnectedException
import androidx.paging.PagingData
import app.models.UserModel
import app.models.UserRepository
import app.support2.retryIO
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel for managing the account conversation.
 *
 * This class is responsible for managing conversations associated with a user's account.
 * It extends BaseViewModel and contains LiveData properties for conversations.
 *
 */
class AccountConversationViewModel(
    val repository: UserRepository,
    user: UserModel,
) : BaseViewModel() {

    val conversations = repository.sessionLiveData
    val isLoading = MutableLiveData(false)
    var conversationsFlow: Flow<PagingData<Conversation>>? = null

    init {
        // A logged-out user leaves the screen at once, and conversationsFlow then stays null.
        if (!user.isLoggedIn()) {
            navigateBack()
        } else {
            val content = SessionFactory(repository)
            val flow = Pager(PagingConfig(pageSize = 20), pagingSourceFactory = content)
            // The pager's flow is cached in this view model's scope
            conversationsFlow = flow.flow.cachedIn(viewModelScope)
        }
    }

    /**
     * Both calls run inside one retryIO block; an exception escaping it is logged, not rethrown,
     * so callers cannot tell the load failed.
     */
    suspend fun loadConversationRead(conversationId: String?) {
        try {
            retryIO {
                repository.loadUserData(conversationId)
                repository.session?.invalidate()
            }
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

    /** The notification a conversation stands for, which the comments page opens on. */
    suspend fun loadNotification(notificationId: String) = repository.api.getNotification(
        repository.tokenStore.getAuthorizationHeader() ?: throw NotConnectedException(0), notificationId, repository.config.currentLanguage
    )
}
