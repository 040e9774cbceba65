/*
 * Shows a storage-information dialog for a consent button whenever an instance is called as a
 * function. Each call builds a DialogState from the receiver's settings and the button. That state
 * feeds a DialogCallback and CookiesDialogContent, which a themed CookiesDialogView renders inside
 * a cancelable AlertDialog. The dialog is written back into the same state once shown.
 */
package app.actions

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.usercentrics.sdk.models.settings.PredefinedUIStorageInformationButtonInfo
import cookies.dialog.CookiesDialogContent
import cookies.dialog.CookiesDialogView
import cookies.dialog.DialogCallback
import cookies.dialog.DialogState

/**
 * Shows the cookie storage information dialog of [JsonApiUtils] for the given button.
 */
class CookieDialogReference(private val receiver: JsonApiUtils) :
    (PredefinedUIStorageInformationButtonInfo) -> Unit {

    override fun invoke(button: PredefinedUIStorageInformationButtonInfo) {
        // Inside this block, `settings` and `context` resolve to members of the receiver.
        with(this@CookieDialogReference.receiver) {
            DialogState(settings, button).also { state ->
                val callback = DialogCallback(state)
                val content = CookiesDialogContent(state.buttonInfo, callback)
                val view = CookiesDialogView(
                    ContextThemeWrapper(context, ch.alpsoft.qoqa.ui.R.style.BaseTheme),
                    state.settings,
                    content
                )
                val alertBuilder = AlertDialog.Builder(context, ch.alpsoft.qoqa.ui.R.style.DialogBaseTheme)
                    .setCancelable(true)
                    .setView(view)
                alertBuilder.create()

                // show() builds and displays the dialog, and the window is resized afterwards; if
                // the dialog has no window, its layout is left unchanged.
                alertBuilder.show().also { dialog ->
                    dialog.window?.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )

                    // keep the shown dialog in the state holder
                    state.dialog = dialog
                }
            }
        }
    }
}
