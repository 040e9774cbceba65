package app.viewmodel2

import app.models.SessionFactory
import app.models.UserModel
import app.models.UserRepository
import app.support2.retryIO
import androidx.lifecycle.MutableLiveData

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
    var conversationsFlow: kotlinx.coroutines.flow.p0_2<*>? = null

    init {
        // A logged-out user closes the view model at once, and conversationsFlow then stays null.
        if (!user.isLoggedIn()) {
            close()
        } else {
            val handler = k6.n1_2()
            val content = SessionFactory(repository)
            val flow = k6.p0_2(
                when (content) {
                    is k6.l2_2 -> k6.l1_2(content)
                    else -> k6.m1_2(content, null)
                },
                null,
                handler,
                null
            )
            // The pager's flow is cached in this view model's scope
            conversationsFlow = toStateFlow(cacheIn(prepareFlow(flow.f), scopeOf(this)))
        }
    }

    /**
     * Both calls run inside one retryIO block; an exception escaping it is logged, not rethrown,
     * so callers cannot tell the load failed.
     */
    suspend fun loadConversationRead(conversationId: String) {
        try {
            retryIO {
                repository.loadUserData(conversationId)
                repository.session?.d()
            }
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }
}
