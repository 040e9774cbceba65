/*
 * Fetches one notification using the user's authorization header and language, then opens the
 * comments screen with it, closing the progress dialog on both success and failure.
 */
package app.deeplink

import android.app.Dialog
import app.payment.RequestMapper
import app.screens.CommentsFragmentArgs
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.exceptions.NotConnectedException

// ══════════════════════════════════════════════════════════════════════
// Notification deep links
// ══════════════════════════════════════════════════════════════════════

suspend fun fetchNotificationComments(
    router: DeepLinkRouter2,
    notificationId: String,
    progressDialog: Dialog,
) {
    try {
        val repo = router.activity.userManager
        // Without an authorization header, NotConnectedException(0) is thrown, and the catch below
        // turns it into closing the dialog with no navigation.
        val token = repo.getAuthorizationHeader() ?: throw NotConnectedException(0)
        val appKey = repo.appConfig.currentLanguage
        val notifications = repo.api.getNotification(token, notificationId, appKey)
        ViewUtils.dismissDialog(progressDialog)
        val args = CommentsFragmentArgs(null, false, null, notifications).toBundle()
        RequestMapper.navigate(
            router.activity.navController,
            R.id.commentsFragment,
            args,
        )
    } catch (e: Exception) {
        // Any exception only closes the dialog; nothing is rethrown or navigated.
        ViewUtils.dismissDialog(progressDialog)
    }
}
