/*
 * Builds a new conversation paging source from the repository's parts and stores it as the
 * repository's current session.
 */
package app.models

import com.altetor.qoqa.exceptions.NotConnectedException

class SessionFactory(private val owner: UserRepository) : () -> ConversationPagingSource {
    override fun invoke() = ConversationPagingSource(
        owner.sessionLiveData,
        owner.api,
        owner.config,
        owner.tokenStore.getAuthorizationHeader() ?: throw NotConnectedException()
    ).also { owner.session = it }
}
