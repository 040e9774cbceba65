/*
 * Click action that passes a conversation's id and read flag to the view model's
 * clickOnConversation.
 */
package com.altetor.qoqa.views.fragments

import androidx.lifecycle.viewModelScope
import ch.altetor.api.json.Conversation
import kotlinx.coroutines.launch
import app.viewmodel2.AccountConversationViewModel
import app.viewmodel2.clickOnConversation

internal class ConversationOpenAction(
    private val viewModel: AccountConversationViewModel,
    private val conversation: Conversation
) : Function0<Unit> {
    override fun invoke() {
        val id = conversation.id
        val read = conversation.isRead
        // Launched in viewModelScope, so the call is bound to the view model's lifetime, not the
        // composable's.
        viewModel.viewModelScope.launch { viewModel.clickOnConversation(id, read) }
    }
}
