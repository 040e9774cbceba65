/*
 * Builds the item lambda for a paged conversation list. Each non-null Conversation becomes
 * ConversationItem state whose click opens it through the view model.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ch.altetor.api.json.Conversation
import app.ui.components.ConversationItem
import app.ui.components.ConversationItemState
import app.support2.PrettyTimeFormatter
import app.viewmodel2.AccountConversationViewModel

/** One row of the paged conversation list (index and item); Compose skips it when its inputs did not change. */
internal fun ConversationListItem(context: Context, viewModel: AccountConversationViewModel): @Composable LazyItemScope.(Int, Conversation?) -> Unit =
    { _, conversation ->
            conversation?.let {
                // The index is ignored, and a null entry draws nothing. Null label, title and
                // subtitle become empty text, and a null whenDate gives no date. isRead counts
                // only when it is true, so a null value shows as unread.
                ConversationItem(state = ConversationItemState(
                    avatarUrl = it.avatarUrl,
                    date = it.whenDate?.let { date -> PrettyTimeFormatter.formatTimeAgo(date, context, false) },
                    label = it.label.orEmpty(),
                    title = it.title.orEmpty(),
                    content = it.subtitle.orEmpty(),
                    read = it.isRead == true,
                    onClick = ConversationOpenAction(viewModel, conversation)
                ))
            }
    }
