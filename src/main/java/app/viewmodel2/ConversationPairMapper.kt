package app.viewmodel2

import app.support2.ChatMessage

/**
 * Maps questions to conversation pairs.
 *
 * This class is responsible for mapping questions to conversation pairs.
 * It takes a reference to a SupportOrderViewModel as a parameter and uses it to handle the mapping.
 * When invoked, it takes a question as input, combines it with the current context
 * of the SupportOrderViewModel's conversation, and returns the resulting pair.
 *
 */
class ConversationPairMapper(
    private val viewModel: SupportOrderViewModel
) : ContextStringFunction<ChatMessage.Prompt, Any?> {

    /**
     * Reads the conversation context at call time; the second element is typed Any? because that
     * context may be null.
     */
    override fun invoke(question: ChatMessage.Prompt): Pair<ChatMessage.Prompt, Any?> {
        return question to viewModel.conversation.state.context
    }
}
