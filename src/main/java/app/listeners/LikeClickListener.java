/*
 * Reports a like on one comment by handing the comment, OpinionKind.LIKE and its view holder to
 * the comment-action callback held by the adapter.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.altetor.api.json.OpinionKind;
import ch.altetor.api.json_api.Comment;

import kotlin.jvm.functions.Function3;

public final class LikeClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final Comment comment;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View it) {
        CommentAdapter this$0 = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The callback is looked up at click time, so the current one is used, and a null callback
        // makes the tap a no-op. This matches the dislike listener except for the OpinionKind
        // sent.
        Function3 likeListener = this$0.getOnCommentAction();
        if (likeListener != null) {
            likeListener.invoke(this.comment, OpinionKind.LIKE, holder);
        }
    }

    public LikeClickListener(CommentAdapter commentAdapter, Comment comment, RecyclerView.ViewHolder viewHolder) {
        this.adapter = commentAdapter;
        this.comment = comment;
        this.holder = viewHolder;
    }
}
