/*
 * Handles the completion of a push token request. A failed task has its exception logged, and a
 * successful task with a non-null string result has that string stored as the service preferences'
 * push token.
 */
package app.deeplink;

import com.altetor.qoqa.service.QoQaFirebaseMessagingService;

import logging.Logger2;
import tasks.OnCompleteListener;
import tasks.Task;

public final class MessagingTaskListener implements OnCompleteListener {
    public final QoQaFirebaseMessagingService service;

    public MessagingTaskListener(QoQaFirebaseMessagingService qoQaFirebaseMessagingService) {
        this.service = qoQaFirebaseMessagingService;
    }

    @Override
    public final void onComplete(Task task) {
        int stable = QoQaFirebaseMessagingService.$stable;
        QoQaFirebaseMessagingService qoQaFirebaseMessagingService = this.service;
        boolean successful = task.isSuccessful();
        if (!successful) {
            Logger2.SINK.error(task.getException());
        } else {
            String str = (String) task.getResult();
            // A null result leaves the stored token untouched.
            if (str != null) {
                qoQaFirebaseMessagingService.getPreferences().pushToken.set(str);
            }
        }
    }
}
