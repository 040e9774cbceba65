/*
 * Routes a throwable from the host view: a not-connected error opens the host's login prompt, and
 * any other error is logged and shown in an alert with an OK button.
 */
package app.ui3

import app.logging.Logger2
import app.support2.ViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.exceptions.NotConnectedException
import kotlin.jvm.internal.Lambda
import retrofit2.HttpException

internal class ErrorDialogHandler(private val host: ComponentPollView) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (e is NotConnectedException) {
            host.showLoginPrompt()
        } else {
            Logger2.d(e)
            // Takes the first error detail from the HTTP error body, falling back to the generic
            // server-contact string when that yields null.
            val message = ViewUtils.toErrorBody(e as? HttpException).errors?.firstOrNull()?.detail
                ?: host.context.getString(R.string.error_contact_server)
            val ctx = host.context
            AlertDialogBuilder(ctx, ViewUtils.themeFor(ctx))
                .setPositiveButton(android.R.string.ok, null)
                .setMessage(message)
                .show()
        }
    }
}
