/*
 * Runs a stored no-argument action when a dialog is cancelled. Nothing checks the action for null,
 * so it must be non-null.
 */
package app.support2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class InvokeOnCancelListener implements DialogInterface.OnCancelListener {

    public final Function0 action;

    public InvokeOnCancelListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.action.invoke();
    }
}
