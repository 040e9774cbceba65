package ui.alertdialog

import ui.dialog.AlertDialogBuilder

/**
 * Wraps a dialog builder so it can be called like a function from a coroutine.
 */
class SuspendShowAction(
    private val action: AlertDialogBuilder
) {

    /**
     * Returns whatever show returns.
     */
    suspend operator fun invoke() = action.show()
}
