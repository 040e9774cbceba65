package viewmodels

import app.support2.ChatMessage
import app.viewmodel2.SupportOrderViewModel
import io.reactivex.functions.Function

/** Adds each new chat message to the conversation so far of [viewModel], giving the whole conversation. */
class ConversationMapper(private val viewModel: SupportOrderViewModel) :
    Function<ChatMessage.Message, List<ChatMessage.Message>> {
    override fun apply(message: ChatMessage.Message): List<ChatMessage.Message> = viewModel.conversation + message
}
