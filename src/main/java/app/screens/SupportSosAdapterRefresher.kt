/*
 * Advances the view model's flow with the adapter's selected answers; both callback arguments are
 * ignored.
 */
package app.screens

import app.support2.ChatMessage
import com.altetor.qoqa.views.fragments.SupportSosFragment

class SupportSosAdapterRefresher(val fragment: SupportSosFragment) :
    (ChatMessage.Answer, List<ChatMessage.Answer>) -> Unit {
    override fun invoke(answer: ChatMessage.Answer, items: List<ChatMessage.Answer>) {
        val viewModel = fragment.viewModel
        val chatAdapter = fragment.adapter
        // The selection is copied into a new ArrayList before it is passed on.
        viewModel.advanceFlow(ArrayList(chatAdapter.getSelectedAnswers()))
    }
}
