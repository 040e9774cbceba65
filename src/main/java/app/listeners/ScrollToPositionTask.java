/*
 * A Runnable that smoothly scrolls the comment adapter's RecyclerView to a stored position.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
    public final CommentAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        CommentAdapter this$0 = this.adapter;
        RecyclerView commentCustomRecyclerView = this$0.getRecyclerView();
        // The RecyclerView is fetched when the task runs; if the adapter returns none, the task
        // does nothing.
        if (commentCustomRecyclerView != null) {
            commentCustomRecyclerView.smoothScrollToPosition(this.position);
        }
    }

    public ScrollToPositionTask(CommentAdapter commentAdapter, int i) {
        this.adapter = commentAdapter;
        this.position = i;
    }
}
