/*
 * Handles a dialog button press with one of two actions, chosen by an integer kind fixed at
 * construction. The dialog and the button index are ignored.
 */
package app.observer;

import android.content.Context;
import android.content.DialogInterface;

import app.support2.ViewUtils;

import mt.k_2;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Kind 0 expects an ErrorWithActionsModel and runs its primary action. Any other kind expects
     * a Context and opens it through ViewUtils. A payload of the wrong type fails with
     * ClassCastException.
     */
    public final Object payload;

    public ConfirmClickListener(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int k = this.kind;
        Object d = this.payload;
        switch (k) {
            case 0: {
                ErrorWithActionsModel model = (ErrorWithActionsModel) d;
                k_2.h("$model", model);
                model.primaryAction.invoke();
            } break;

            default: {
                ViewUtils.open((Context) d);
            } break;
        }
    }

}
