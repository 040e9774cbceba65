/*
 * Opens the comments screen for a post when the header is clicked, using the navController of the
 * header holder.
 */
package app.listeners;

import android.view.View;

import app.action.ActionCommentsFragment;
import app.payment.RequestMapper;

import ch.altetor.api.json.Post;

public final class PostClickListener implements View.OnClickListener {
    public final Post post;
    public final PostHeaderAdapter.HeaderViewHolder holder;

    @Override
    public final void onClick(View it) {
        PostHeaderAdapter.HeaderViewHolder this$0 = this.holder;
        Post p = this.post;
        // A null post means no navigation. Otherwise the ActionCommentsFragment gets only the
        // post, with false and nulls for its other arguments.
        if (p != null) {
            RequestMapper.navigateDirections(this$0.navController, new ActionCommentsFragment(null, false, p, null, null, null));
        }
    }

    public PostClickListener(Post post, PostHeaderAdapter.HeaderViewHolder headerViewHolder) {
        this.post = post;
        this.holder = headerViewHolder;
    }
}
