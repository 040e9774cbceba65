/*
 * Asks the user about push notifications when they have no topic subscription. It first calls
 * getPushTopicsKind, then checks the cache. Only in the not-subscribed case does it post a dialog
 * and record the user id. Any exception is logged and swallowed.
 */
package app.viewmodel2

import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.User

import logging.Logger2

class AskForPushCoroutine(
    private val viewModel: AccountViewModel,
    private val user: User
) {
    suspend operator fun invoke() {
        try {
            // Runs before the subscription check, and its return value is not used.
            viewModel.userCache.getPushTopicsKind(false)

            if (viewModel.userCache.isNotSubscribedToAnyTopic()) {
                // The posted value is a lambda that receives an alert builder. OK goes to
                // DialogClickListener(0, viewModel), and Cancel has no listener.
                viewModel.dialogEvents.value = { alert ->
                    alert.setMessage(R.string.account_alert_ask_pushs)
                    alert.setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, DialogClickListener(0, viewModel))
                        .show()
                }

                // Only users who are not subscribed have their id added here.
                viewModel.tokenStorage.addAskPushId(user.id)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
