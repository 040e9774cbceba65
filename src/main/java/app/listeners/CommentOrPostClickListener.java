/*
 * Handles a click for either a comment or a post, chosen by switchId. A value of 0 opens the
 * comment's menu through the adapter's actions callback. Every other value treats the fields as a
 * legacy post and its adapter and opens the post screen.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.payment.RequestMapper;
import app.screens.PostFragmentArgs;

import ch.alpsoft.qoqa.ui.R;
import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.PostLegacy;

public final class CommentOrPostClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0:
                final CommentAdapter this$0 = (CommentAdapter) this.first;
                final Comment comment = (Comment) this.second;
                this$0.getActionsCallback().onMenu(comment);
                return;
            default:
                PostLegacy post = (PostLegacy) this.first;
                LegacyComponentsBaseAdapter adapter = (LegacyComponentsBaseAdapter) this.second;
                String id = post.getId();
                // A post without an id cannot build PostFragmentArgs, so the click is ignored.
                // Otherwise the id goes into a Bundle, which RequestMapper.navigate receives with
                // R.id.postFragment and the adapter's imageLoader.
                if (id != null) {
                    Bundle bundle = new PostFragmentArgs(id).toBundle();
                    RequestMapper.navigate(adapter.imageLoader, R.id.postFragment, bundle);
                }
                return;
        }
    }

    public CommentOrPostClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
