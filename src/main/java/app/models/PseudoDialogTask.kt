/*
 * Saves the new pseudo through the user model, passes it to the optional callback and closes the
 * dialog. On any failure it closes the dialog, posts an error runnable to the main handler and
 * logs the exception.
 */
package app.models

import android.app.Dialog
import android.content.Context
import app.camera.internal.ErrorRunnable
import app.support2.ViewUtils
import ch.altetor.api.json.Errors
import logging.Logger
import retrofit2.HttpException

class PseudoDialogTask(
    private val userModel: UserModel,
    private val text: String,
    private val callback: ((String) -> Unit)?,
    private val dialog: Dialog,
    private val context: Context
) {
    suspend operator fun invoke() {
        try {
            userModel.updatePseudo(text)
            callback?.invoke(text)
            ViewUtils.dismissDialog(dialog)
        } catch (e2: Exception) {
            ViewUtils.dismissDialog(dialog)
            (e2 as? HttpException)?.let {
                ViewUtils.getErrors(it).firstOrNull()
            }.let { error: Errors.Error? ->
                ViewUtils.getMainHandler().post(ErrorRunnable(context, 10, error))
            }
            Logger.logException(e2)
        }
    }
}
