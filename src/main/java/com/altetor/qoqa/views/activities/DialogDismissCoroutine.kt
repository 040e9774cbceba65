/*
 * Refreshes the user's session through retryIO, then dismisses the dialog. The dialog is dismissed
 * both on success and after any Exception, which is logged first.
 */
package com.altetor.qoqa.views.activities

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import app.support2.ViewUtils
import support.retryIO

internal class DialogDismissCoroutine(
    private val dialog: Dialog,
    private val activity: MainActivity
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            retryIO { activity.userManager.refreshSession() }
            ViewUtils.dismiss(dialog)
        } catch (e: Exception) {
            Logger2.error(e)
            ViewUtils.dismiss(dialog)
        }
    }
}
