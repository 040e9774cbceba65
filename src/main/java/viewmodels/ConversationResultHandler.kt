/*
 * Takes each whole conversation list, stores it on the view model, then publishes it to the live
 * data.
 */
package viewmodels

import app.support2.ChatMessage
import app.viewmodel2.SupportOrderViewModel
import io.reactivex.functions.Consumer

/** Keeps the conversation in [viewModel] and shows it (messageLiveDataAlias). */
class ConversationResultHandler(private val viewModel: SupportOrderViewModel) : Consumer<List<ChatMessage.Message>> {
    override fun accept(conversation: List<ChatMessage.Message>) {
        // ConversationMapper builds the next list from this field.
        viewModel.conversation = conversation
        viewModel.messageLiveDataAlias.value = conversation
    }
}
