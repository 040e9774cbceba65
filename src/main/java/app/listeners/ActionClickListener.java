package app.listeners;

import android.view.View;

import app.action.ActionExpert;
import app.payment.RequestMapper;
import app.pm.PmListAdapter;
import app.pm.model.PmListItem;
import app.sushi.ComposeSushiHolder;

import ch.altetor.api.json.Sushi;
import ch.altetor.api.json_api.Comment;
import ch.altetor.api.json_api.User;

import kotlin.jvm.functions.Function1;

/**
 * Argument order varies by branch. Case 1 takes the user first and the adapter second, while cases
 * 0 and 2 take the owner first.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0:
                CommentAdapter this$0 = (CommentAdapter) this.first;
                Comment data = (Comment) this.second;
                this$0.getActionsCallback().onEdit(data);
                return;
            case 1:
                User expert = (User) this.first;
                LegacyComponentsBaseAdapter this$02 = (LegacyComponentsBaseAdapter) this.second;
                ActionExpert action = new ActionExpert(expert);
                RequestMapper.navigateDirections(this$02.imageLoader, action);
                return;
            case 2:
                ComposeSushiHolder this$03 = (ComposeSushiHolder) this.first;
                Sushi.Attributes attribute = (Sushi.Attributes) this.second;
                Function1 onAttributeClicked = this$03.onAttributeClicked;
                // With no sushi set, the callback still runs but receives null instead of a stock
                // id.
                if (onAttributeClicked != null) {
                    Sushi sushi = this$03.sushi;
                    onAttributeClicked.invoke(sushi != null ? sushi.getBuyableOfferStockIdFromAttribute(attribute) : null);
                }
                return;
            default:
                // The item goes first and the adapter second, the reverse of the parameter order
                // used by PmListAdapter.onItemClicked.
                PmListAdapter.onItemClicked((PmListItem) this.first, (PmListAdapter) this.second);
                return;
        }
    }

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.switchId = i;
        this.first = obj;
        this.second = obj2;
    }
}
