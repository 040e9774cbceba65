package app.ui3;

import android.app.Dialog;

import androidx.appcompat.widget.s2_2;

import app.support2.ViewUtils;

public final class DismissDialogAction implements ds.a_2 {
    public final Dialog dialog;

    public DismissDialogAction(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public final void run() {
        Dialog dialog2 = this.dialog;
        // Posting to the main handler keeps the dialog work on the main thread whichever thread
        // calls run.
        ViewUtils.mainHandler().post(new s2_2(6, dialog2));
    }
}
