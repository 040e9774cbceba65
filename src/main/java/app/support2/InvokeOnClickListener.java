/*
 * Runs a stored no-argument action on a click of any dialog button, ignoring which one. A null
 * action makes the click do nothing.
 */
package app.support2;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements DialogInterface.OnClickListener {

    public final Function0 action;

    public InvokeOnClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
