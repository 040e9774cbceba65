/*
 * Applies a vote response to a comment row. It updates the comment model, rewrites both count
 * labels and the liked and disliked flags, restores full opacity on both zones, then releases a
 * semaphore. An Opinion answer keeps or attaches the local opinion and takes its counts from the
 * two IntRefs. A Comment answer drops the local opinion and takes its counts from that copy. A
 * wrapper is unwrapped first, and any other value leaves the model unchanged.
 */
package app.screens;

import ch.altetor.api.json.OpinionKind;
import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.Opinion;

import app.binding.ItemCommentBinding;
import app.listeners.CommentAdapter;

import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Ref;

import moe.banana.jsonapi2.ResourceIdentifier;

public final class CommentOpinionConsumer implements io.reactivex.functions.Consumer<Object> {
    public final Opinion opinion;
    public final Comment comment;
    public final Ref.IntRef newLikeCount;
    public final Ref.IntRef newDislikeCount;
    public final CommentAdapter.CommentViewHolder holder;
    public final Semaphore semaphore;

    public CommentOpinionConsumer(Opinion opinion, Comment comment, Ref.IntRef newLikeCount, Ref.IntRef newDislikeCount, CommentAdapter.CommentViewHolder holder, Semaphore semaphore) {
        this.opinion = opinion;
        this.comment = comment;
        this.newLikeCount = newLikeCount;
        this.newDislikeCount = newDislikeCount;
        this.holder = holder;
        this.semaphore = semaphore;
    }

    @Override
    public final void accept(Object obj) {

        final Comment comment = this.comment;
        Ref.IntRef newLikeCount = this.newLikeCount;
        Ref.IntRef newDislikeCount = this.newDislikeCount;
        final CommentAdapter.CommentViewHolder holder = this.holder;
        final Semaphore semaphore = this.semaphore;

        // Unwrap the resource carried by a document response
        if (obj instanceof moe.banana.jsonapi2.h_2) {
            moe.banana.jsonapi2.h_2 r = (moe.banana.jsonapi2.h_2) obj;
            ResourceIdentifier identifier = r.get();
            obj = identifier != null ? identifier : obj;
        }

        if (obj instanceof Opinion) {
            // With an existing opinion, only its kind is updated, falling back to LIKE when the
            // answer has none. Without one, the returned opinion is given this comment's id and
            // attached.
            if (this.opinion != null) {
                final Comment $this$apply = comment;
                Opinion op = (Opinion) obj;
                OpinionKind kind = op.getKind();
                if (kind == null) kind = OpinionKind.LIKE;
                $this$apply.setOpinion(kind);
            } else {
                final Comment $this$apply = comment;
                final Opinion op = (Opinion) obj;
                String opId = $this$apply.getId();
                op.setOpinionableId(opId);
                $this$apply.addOpinion(op);
            }
            // In both Opinion cases the counts come from the refs, not from the returned Opinion.
            comment.setLikesCount(newLikeCount.element);
            comment.setDislikesCount(newDislikeCount.element);
        } else if (obj instanceof Comment) {
            comment.removeOpinion();
            Comment that = (Comment) obj;
            int likesCount = that.getLikesCount();
            comment.setLikesCount(likesCount);
            int dislikesCount = that.getDislikesCount();
            comment.setDislikesCount(dislikesCount);
        }

        ItemCommentBinding itemCommentBinding = holder.getBinding();
        itemCommentBinding.commentLikeNumber.setText(String.valueOf(comment.getLikesCount()));
        String str2 = String.valueOf(comment.getDislikesCount());
        itemCommentBinding.commentDislikeNumber.setText(str2);

        holder.setLiked(comment.userLikeIt());
        holder.setDisliked(comment.userDislikeIt());

        // Both zones go back to full opacity whatever the answer was.
        itemCommentBinding.commentLikeZone.setAlpha(1.0f);
        itemCommentBinding.commentDislikeZone.setAlpha(1.0f);

        // Every path reaches this line, including when obj matched neither type, so the semaphore
        // is released once per accept call.
        semaphore.release();
    }
}
