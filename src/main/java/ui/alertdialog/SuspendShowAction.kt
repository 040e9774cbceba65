/*
 * Wraps a Material alert dialog builder so that showing the dialog is a suspend call.
 */
package ui.alertdialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class SuspendShowAction(
    private val action: AlertDialogBuilder
) {

    suspend operator fun invoke() = action.show()
}
