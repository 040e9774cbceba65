/*
 * Handles a dialog button press by branching on the kind given at construction, and ignores which
 * button was pressed. Kind 0 treats the target as a MainActivity, and any other kind treats it as
 * a CheckoutAddressesFragment; a target of the wrong type throws ClassCastException. For kind 0 it
 * creates a new dialog and launches a coroutine in the activity's lifecycle scope.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.compose.ui.platform.z3_2;

import app.async.InstrumentUtils;

import com.altetor.qoqa.views.activities.CancelJobCallback;
import com.altetor.qoqa.views.activities.DialogDismissCoroutine;
import com.altetor.qoqa.views.activities.MainActivity;
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment;

import coroutines.CoroutineBuildersKt;

import app.support2.ErrorUtils;

import mt.Intrinsics;
import mt.ObjectRef;

/**
 * Dialog click handler; the kind selects which action runs on the target.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        final Object obj = this.target;
        switch (i2) {
            case 0:
                MainActivity mainActivity = (MainActivity)obj;
                Intrinsics.h("", mainActivity);
                // The holder exists before the dialog so the cancel callback can hold it now; the
                // value returned by the launch call is stored into it only afterwards.
                ObjectRef objectRef = new ObjectRef<>();
                Dialog dialog = ErrorUtils.createDialog(mainActivity, new CancelJobCallback(objectRef));
                objectRef.element = CoroutineBuildersKt.d(
                    InstrumentUtils.getLifecycleScope(mainActivity),
                    null,
                    0,
                    new DialogDismissCoroutine(dialog, mainActivity, null),
                    3);
                return;
            default:
                z3_2.n((CheckoutAddressesFragment)obj).o();
                return;
        }
    }
}
