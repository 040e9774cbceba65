/*
 * Asks the owning view model to load the conversation-read state, passing null.
 */
package app.viewmodel2

class SetConversationAsReadCoroutine(private val owner: AccountConversationViewModel) {

    suspend operator fun invoke() {
        owner.loadConversationRead(null)
    }
}
