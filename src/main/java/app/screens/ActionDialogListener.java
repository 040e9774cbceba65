package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.List;

import app.support2.ViewUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Dialog click listener shared by several screens. Kinds 0 and 1 dismiss the dialog and run the
 * action chosen from a list of pairs; any other kind does nothing.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final Object payload;

    public final int kind;

    /**
     * For kinds 0 and 1 payload is a List of Pairs whose second item is a Function0.
     */
    public ActionDialogListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                final Object payload = this.payload;
                // The dialog is dismissed before the chosen action runs.
                ViewUtils.dismiss((Dialog) dialog);
                // which is the tapped position and indexes the list directly; a position outside
                // it throws IndexOutOfBoundsException.
                Function0 action = (Function0) ((Pair) ((List) payload).get(which)).getSecond();
                action.invoke();
                break;
            }
            case 1: {
                final Object payload = this.payload;
                ViewUtils.dismiss((Dialog) dialog);
                Function0 action = (Function0) ((Pair) ((List) payload).get(which)).getSecond();
                action.invoke();
                break;
            }
        }
    }
}
