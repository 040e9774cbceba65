/*
 * Routes a click on a comment row to one of two actions, chosen by switchId: 0 asks the adapter's
 * actions callback to edit the comment, and 1 opens the expert screen for a user. The two untyped
 * fields are cast again on each click, so the constructor arguments must come in the order that
 * branch expects.
 */
package app.listeners;

import android.view.View;

import app.action.ActionExpert;
import app.payment.RequestMapper;

import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.User;


/**
 * Argument order varies by branch. Case 1 takes the user first and the adapter second, while case
 * 0 takes the owner first.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        // Any switchId other than 0 or 1 matches no case, so the click does nothing.
        switch (switchId) {
            case 0:
                CommentAdapter this$0 = (CommentAdapter) this.first;
                Comment data = (Comment) this.second;
                this$0.getActionsCallback().onEdit(data);
                return;
            case 1:
                User expert = (User) this.first;
                LegacyComponentsBaseAdapter this$02 = (LegacyComponentsBaseAdapter) this.second;
                // The expert user is wrapped in an ActionExpert and passed to navigateDirections
                // together with the adapter's imageLoader field.
                ActionExpert action = new ActionExpert(expert);
                RequestMapper.navigateDirections(this$02.imageLoader, action);
                return;
        }
    }

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
