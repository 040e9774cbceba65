/*
 * A dialog button listener that runs the secondary action of the error model it was built with,
 * whichever dialog or button fired.
 */
package app.observer;

import android.content.DialogInterface;

import mt.k_2;

public final class ModelActionClickListener implements DialogInterface.OnClickListener {

    public final ErrorWithActionsModel model;

    public ModelActionClickListener(ErrorWithActionsModel model) {
        super();
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ErrorWithActionsModel model = this.model;
        k_2.h("$model", model);
        model.secondaryAction.invoke();
    }

}
