/*
 * Dialog click listener that does nothing; the constructor's integer is discarded.
 */
package app.checkout;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public NoOpDialogClickListener(int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
