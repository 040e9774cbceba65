package app.viewmodel2

import app.support2.ChatMessage

/**
 * Forwarder for receiving conversation results.
 *
 * This class is responsible for forwarding conversation results to the SupportOrderViewModel.
 * It takes a reference to a SupportOrderViewModel as a parameter and uses it to handle the result.
 * When invoked, it takes a result and forwards it to the SupportOrderViewModel.
 *
 */
class ConversationResultForwarder(
    private val viewModel: SupportOrderViewModel
) : ContextStringFunction<Pair<ChatMessage.Prompt, Any?>, Unit> {

    /**
     * Each result replaces the previous value of answerLiveData; nothing here keeps earlier prompt
     * and context pairs.
     */
    override fun invoke(result: Pair<ChatMessage.Prompt, Any?>) {
        viewModel.answerLiveData.value = result
    }
}
