/*
 * A function object that dismisses the given dialog through ViewUtils when invoked.
 */
package app.screens

import android.app.Dialog
import app.support2.ViewUtils

class DismissDialogAction(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        ViewUtils.dismiss(dialog)
    }
}
