package app.services

import app.api.ApiService
import app.models.LanguageModel
import app.models.UserModel
import ch.altetor.api.json_api.Card
import com.altetor.qoqa.exceptions.NotConnectedException

/**
 * The signed-in user's saved payment cards, and the services that card requests go through.
 * Without a session no request is sent: NotConnectedException is thrown instead.
 */
class CheckoutRepository(val api: ApiService, language: LanguageModel, user: UserModel) {
    val sessionStore: UserModel = user
    val configStore: LanguageModel = language

    suspend fun fetchCards(): List<Card> =
        api.getUserCards(sessionStore.getAuthorizationHeader() ?: throw NotConnectedException(0), configStore.currentLanguage)

    suspend fun getSavedCards(): List<Card> = fetchCards()
}
