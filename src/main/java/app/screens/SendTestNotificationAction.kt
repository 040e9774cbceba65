package app.screens

import com.altetor.qoqa.service.QoQaFirebaseMessagingService
import com.altetor.qoqa.views.fragments.OtherFragment
import kotlin.jvm.internal.Lambda

class SendTestNotificationAction(val fragment: OtherFragment) : Lambda<Unit?>(0), Function0<Unit?> {
    /**
     * Feeds a fixed message and action URL through the push handler as if a notification had
     * arrived; returns null when fragment.context yields null.
     */
    override fun invoke(): Unit? {
        val s = fragment.context ?: return null
        QoQaFirebaseMessagingService.PushNotificationHelper.handleMessage(
            s,
            mapOf(
                Pair("message", "Hey salut!"),
                Pair("action_url", "/website/examplestore")
            )
        )
        return Unit
    }
}
