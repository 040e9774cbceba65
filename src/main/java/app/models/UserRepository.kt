/*
 * Holds the API, language config and token store that SessionFactory reads, plus the current
 * session and its load-state live data.
 */
package app.models

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.altetor.qoqa.exceptions.NotConnectedException

class UserRepository(
    val api: ApiService,
    val config: LanguageModel,
    val tokenStore: UserModel
) {
    var session: ConversationPagingSource? = null
    val sessionLiveData: MutableLiveData<ConversationPagingSource.LoadState> = MutableLiveData()

    /**
     * Marks a conversation read in the current language. A null id is sent as "-1".
     */
    suspend fun loadUserData(conversationId: String?) = api.updateConversation(
        tokenStore.getAuthorizationHeader() ?: throw NotConnectedException(),
        conversationId = conversationId ?: "-1",
        locale = config.currentLanguage,
        isRead = true
    )
}
