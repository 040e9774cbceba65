/*
 * Tears down a dialog controller: it closes the TCF view, dismisses the dialog and nulls all four
 * fields, so a repeated run does nothing.
 */
package app.consent4

class DismissDialogReference(
    private val view: ConsentDialogController2
) : () -> Unit {

    override fun invoke() {
        val tcf = view.tcfView
        tcf?.close()
        view.tcfView = null
        val dialog = view.dialog
        dialog?.dismiss()
        view.dialog = null
        view.containerView = null
        view.bannerLayer = null
    }
}
