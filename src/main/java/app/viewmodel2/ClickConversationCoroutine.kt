/*
 * Opens a conversation from a notification ID and returns early when the ID is null. It marks the
 * conversation read only when forceReload is explicitly false. It then loads the notification
 * inside retryIO and navigates to that notification's comments.
 */
package app.viewmodel2

import app.screens.NavigationActions
import app.support2.retryIO

internal suspend fun AccountConversationViewModel.clickOnConversation(notificationId: String?, forceReload: Boolean?) {
    if (notificationId == null) {
        return
    }
    if (forceReload == false) {
        loadConversationRead(notificationId)
    }
    retryIO {
        loadNotification(notificationId)
    }.also {
        navigateTo(NavigationActions.ActionAccountDiscussionFragmentToCommentsFragment(notification = it))
    }
}
