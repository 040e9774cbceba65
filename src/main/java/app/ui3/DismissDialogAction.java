/*
 * RxJava Action that dismisses the stored dialog by posting dismiss to ViewUtils.mainHandler()
 * rather than calling it on the thread that runs the action.
 */
package app.ui3;

import android.app.Dialog;

import app.support2.ViewUtils;

public final class DismissDialogAction implements io.reactivex.functions.Action {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void run() {
        Dialog dialog2 = this.dialog;
        ViewUtils.mainHandler().post(dialog2::dismiss);
    }
}
