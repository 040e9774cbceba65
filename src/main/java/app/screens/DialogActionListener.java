/*
 * Runs one of two dialog actions on a fragment, selected by kind. target and payload are cast to
 * the types that action needs, so a kind paired with the wrong fragment or payload fails with
 * ClassCastException.
 */
package app.screens;

import android.content.DialogInterface;

import androidx.compose.runtime.MutableState;

import ch.altetor.api.json_api.Comment;

import com.altetor.qoqa.views.fragments.CommentsFragment;
import com.altetor.qoqa.views.fragments.OrdersFragment;

import app.viewmodel2.PurchaseQuery;

/**
 * Dialog click listener shared by the comments and orders screens; {@code kind} selects the
 * action run on the target fragment with the given payload.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment target;
    public final Object payload;

    public DialogActionListener(BaseFragment target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                final CommentsFragment fragment = (CommentsFragment) target;
                final Comment arg = (Comment) payload;
                // Any text typed in the input is cleared before the reply to this comment is
                // started.
                fragment.getBinding().input.setText("");
                fragment.replyToComment(arg);
                break;
            }
            default : {
                final OrdersFragment fragment = (OrdersFragment) target;
                final MutableState filterQuery = (MutableState) payload;
                // Every non-zero kind lands here. The selected year is cleared and the query is
                // copied with null where YearFilterDialogListener puts the year string, so this
                // undoes that filter.
                fragment.selectedId = null;
                filterQuery.setValue(PurchaseQuery.copy((PurchaseQuery) filterQuery.getValue(), null, null, null, 3));
            }
        }
    }
}
