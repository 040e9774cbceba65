package com.altetor.qoqa.views.fragments

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.altetor.api.json.Conversation
import app.ui.components.ConversationItem
import app.ui.components.ConversationItemState
import app.support2.PrettyTimeFormatter
import app.viewmodel2.AccountConversationViewModel

internal class ConversationListItem(private val context: Context, private val viewModel: AccountConversationViewModel) :
    Function5<LazyItemScope, Int, Conversation?, Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int, conversation: Conversation?, composer: Composer, p5: Int) {
        // Skips the whole item when the change flags allow it and the composer is skipping.
        if (p5 and 641 == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null item draws nothing, so placeholder slots stay empty.
            conversation?.let {
                // A missing date gives a null label and missing texts become empty strings. The
                // row counts as read only when isRead is strictly true, so null shows as unread.
                ConversationItem(state = ConversationItemState(
                    avatarUrl = it.avatarUrl,
                    date = it.whenDate?.let { date -> PrettyTimeFormatter.from(date, context, false) },
                    label = it.label.orEmpty(),
                    title = it.title.orEmpty(),
                    content = it.subtitle.orEmpty(),
                    read = it.isRead == true,
                    onClick = ConversationOpenAction(viewModel, conversation)
                ))
            }
        }
    }
}
