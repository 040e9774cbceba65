package app.ui3

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Errors
import com.altetor.qoqa.exceptions.NotConnectedException
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.support2.ViewUtils
import retrofit2.HttpException
import app.logging.Logger2

/**
 * Handler for failed requests
 * prompts to log in when not connected, otherwise logs the error and shows its detail in a dialog
 */
class ConnectionErrorHandler(val view: ComponentPollView) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        // A missing session gets a login prompt instead of the error dialog, and the cause is not
        // logged.
        if (cause is NotConnectedException) {
            view.showLoginPrompt()
        } else {
            Logger2.d(cause)
            // Causes that are not HttpException pass null. Only the first API error's detail is
            // shown; otherwise the generic server message appears.
            val apiError: Errors.Error? = ViewUtils.parseErrors(cause as? HttpException).errors?.firstOrNull()
            val message = apiError?.detail ?: view.context.getString(R.string.error_contact_server)
            AlertDialogBuilder(view.context, ViewUtils.dialogTheme(view.context))
                .setPositiveButton(android.R.string.ok, null)
                .setMessage(message)
                .show()
        }
    }
}
