package app.screens;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Usable wherever a click listener is required but no action is wanted.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }
}
