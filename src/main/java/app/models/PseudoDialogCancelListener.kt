package app.models

import android.content.DialogInterface

/** The cancel button of a confirmation dialog: it cancels the dialog and does nothing else. */
class PseudoDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
