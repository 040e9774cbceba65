/*
 * Completion callback for a comment vote. Whatever the cause, it refreshes the holder's like and
 * dislike counts and toggles, restores both zones to full opacity, and releases the cooldown
 * semaphore.
 */
package app.screens

import app.listeners.CommentAdapter
import ch.altetor.api.json_api.Comment
import java.util.concurrent.Semaphore

class CommentVoteCountUpdater(
    private val holder: CommentAdapter.CommentViewHolder,
    private val comment: Comment,
    private val rateCooldownAvailableSemaphore: Semaphore
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        with(holder) {
            binding.commentLikeNumber.text = comment.likesCount.toString()
            binding.commentDislikeNumber.text = comment.dislikesCount.toString()
            setLiked(comment.userLikeIt())
            setDisliked(comment.userDislikeIt())
            binding.commentLikeZone.setAlpha(1f)
            binding.commentDislikeZone.setAlpha(1f)
            // The release happens even when cause is non-null, so a failed vote also frees the
            // permit.
            rateCooldownAvailableSemaphore.release()
        }
    }
}
