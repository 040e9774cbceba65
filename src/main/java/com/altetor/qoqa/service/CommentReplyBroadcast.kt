/*
 * Handles text typed into the inline reply field of a comment-reply notification. A blank reply
 * shows the notification again from its "original_data" extra, with no new replies. Otherwise the
 * text is prefixed with a mention of "user_pseudo" and posted through CommentsModel. When that
 * succeeds, the notification is rebuilt with the new comment placed before any earlier "replies"
 * carried in the intent. Both paths pass the notification data to
 * QoQaFirebaseMessagingService.CommentReplyNotifier, together with a UserModel taken from Koin.
 */
package com.altetor.qoqa.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.models.CommentsModel
import app.models.UserModel
import ch.altetor.api.body.NewComment
import ch.altetor.api.json_api.Comment
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import net.torbeto.RetryOnErrorFunction

class CommentReplyBroadcast : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved from Koin only on first access, so the blank-reply path never looks it up.
     */
    private val commentApi by lazy { get<CommentsModel>() }

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent?) {
        val userMessage = intent?.let { RemoteInput.getResultsFromIntent(it) }
            ?.getCharSequence("comment_reply_content", null)

        val userLanguage = intent?.getStringExtra("locale")
        val commentType = intent?.getStringExtra("commentable_type")
        val commentId = intent?.getStringExtra("commentable_id")
        val parentCommentId = intent?.getStringExtra("parent_id")

        if (userMessage.isNullOrBlank()) {
            // No reply content: show the notification again with the original data
            @Suppress("UNCHECKED_CAST")
            val originalData = intent?.getSerializableExtra("original_data") as Map<String, String>
            val nm = get<UserModel>()
            QoQaFirebaseMessagingService.CommentReplyNotifier.showCommentReply(
                context,
                originalData,
                emptyList(),
                nm
            )
            return
        }

        // The reply is addressed to the commenter: a pseudo "foo" and the reply "thanks" give
        // "@foo thanks".
        val text = "@" + intent?.getStringExtra("user_pseudo") + " " + userMessage
        val data = NewComment(
            locale = userLanguage,
            content = text.toString(),
            commentableType = commentType,
            commentableId = commentId,
            parentId = parentCommentId
        )

        // The create call is wrapped by RetryOnErrorFunction with Int.MAX_VALUE as its argument.
        // The subscriber logs any error, and it refreshes the notification only when a comment is
        // actually returned.
        commentApi.createComment(data)
            .retryWhen(RetryOnErrorFunction(Int.MAX_VALUE))
            .subscribe { comment, error ->
                error?.let {
                    Logger2.error(it)
                }
                comment?.let {
                    @Suppress("UNCHECKED_CAST")
                    val originalData = intent?.getSerializableExtra("original_data") as Map<String, String>
                    // The safe cast falls back to an empty list when the extra is absent or is not
                    // an Array<Comment>, so the new comment is then shown alone.
                    @Suppress("UNCHECKED_CAST")
                    val comments =
                        (intent?.getSerializableExtra("replies") as? Array<Comment>)?.toList()
                            ?: emptyList()
                    val nm = get<UserModel>()
                    QoQaFirebaseMessagingService.CommentReplyNotifier.showCommentReply(
                        context,
                        originalData,
                        listOf(it) + comments,
                        nm
                    )
                }
            }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
